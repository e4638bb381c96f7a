/*
 * Draws an AnimDrawable on top of the text view's own content, at the size of the whole view. The
 * drawable is built after the view attaches or becomes visible. Its bounds follow size changes,
 * and it is released when the view is hidden or detached.
 */
package com.lorvavel.vitiaz.weather.function.recall.result

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import anim.AnimDrawable
import com.lorvavel.vitiaz.R

class RecallResultAnimTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    var animDrawable: AnimDrawable? = null

    init {
        // The yellow recall background is only a fallback, used when the layout gives no
        // background.
        if (background == null) {
            setBackgroundResource(R.drawable.ball_button_yellow_recall)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The drawable is created in a posted runnable, so until it runs animDrawable is null and
        // drawing and resizing skip it; it then takes the current size and is drawn.
        post {
            // Any drawable left over from an earlier attach or visibility change is released
            // before it is replaced.
            animDrawable?.release()
            animDrawable = AnimDrawable.create(context).apply { setBounds(0, 0, width, height) }
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animDrawable?.release()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The drawable is drawn after super, so it covers the background and the text.
        animDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        animDrawable?.setBounds(0, 0, w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming visible rebuilds the drawable the same posted way as attaching, so width and
        // height are already laid out. Any other state drops it.
        if (visibility == VISIBLE) {
            post {
                animDrawable?.release()
                animDrawable = AnimDrawable.create(context).apply { setBounds(0, 0, width, height) }
                invalidate()
            }
        } else {
            animDrawable?.release()
            // Setting the field to null makes onDraw and onSizeChanged skip it until it is
            // rebuilt, and the invalidate removes it from the screen.
            animDrawable = null
            postInvalidate()
        }
    }

    companion object {
        const val ANIM_NONE = 0
    }
}
