/*
 * Text view that draws the btn_shimmer animation over its text, with a yellow button background
 * set when the layout gives none. The drawable is built in a post after attach or on becoming
 * visible. It is stopped on detach, and stopped and cleared when hidden, while onDraw paints it
 * after the text.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import anim.ShimmerDrawable
import com.lorvavel.vitiaz.R

class AnimConfirmTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var animDrawable: ShimmerDrawable? = null

    init {
        if (background == null) {
            setBackgroundResource(R.drawable.ball_button_yellow_recall)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post {
            animDrawable = ShimmerDrawable(context, R.raw.btn_shimmer)
            // Integer multiply then divide: a measured height of 100 gives 4800 / 76 = 63 px,
            // because the remainder is dropped.
            animDrawable?.setBounds(0, 0, measuredWidth, measuredHeight * 48 / 76)
            postInvalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animDrawable?.stop()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        animDrawable?.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shimmer only covers the upper 48/76 of the view's height
        animDrawable?.setBounds(0, 0, w, h * 48 / 76)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            post {
                animDrawable = ShimmerDrawable(context, R.raw.btn_shimmer)
                animDrawable?.setBounds(0, 0, measuredWidth, measuredHeight * 48 / 76)
                postInvalidate()
            }
        } else {
            // Clearing the drawable leaves onDraw drawing only the text until the view becomes
            // visible and a fresh shimmer is created.
            animDrawable?.stop()
            animDrawable = null
            postInvalidate()
        }
    }
}
