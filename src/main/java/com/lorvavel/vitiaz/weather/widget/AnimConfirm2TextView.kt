/*
 * Text view that draws a shimmer animation over its text, using a raw resource chosen by
 * attribute, and sets a yellow button background when the layout gives none. A new ShimmerDrawable
 * is built in a post after attach or when the view becomes visible. It is sized to the measured
 * size and drawn after the text in onDraw, and onSizeChanged keeps its bounds in step. Hiding the
 * view stops and drops the drawable, while detaching only stops it.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import anim.ShimmerDrawable
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.R.styleable

class AnimConfirm2TextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    private var animDrawable: ShimmerDrawable? = null

    private var shimmerResId = R.raw.btn_shimmer_2

    init {

        if (background == null) {
            setBackgroundResource(R.drawable.ball_button_yellow_recall)
        }

        val array = context.obtainStyledAttributes(attrs, styleable.singleStyleAttrs)
        try {
            // Attribute index 0 overrides the shimmer resource; when it is absent, btn_shimmer_2
            // is kept.
            shimmerResId = array.getResourceId(0, R.raw.btn_shimmer_2)
        } finally {
            array.recycle()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting defers creation to a later main-thread pass, so the bounds normally use the
        // measured size rather than zero.
        post {
            animDrawable = ShimmerDrawable(context, shimmerResId)
            animDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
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
        animDrawable?.setBounds(0, 0, w, h)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == VISIBLE) {
            post {
                animDrawable = ShimmerDrawable(context, shimmerResId)
                animDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
                postInvalidate()
            }
        } else {
            // With the drawable cleared, onDraw paints only the text until the view is visible
            // again and a new drawable is posted.
            animDrawable?.stop()
            animDrawable = null
            postInvalidate()
        }
    }
}
