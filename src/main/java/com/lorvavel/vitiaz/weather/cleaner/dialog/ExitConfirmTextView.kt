/*
 * Draws a pulsing filled circle behind the text, clipped to the view's rounded outline, while the
 * light effect is enabled. onSizeChanged rebuilds the clip path with 15dp corners and starts an
 * endlessly repeating 800 ms animator. Its ExitConfirmAnimListener writes each value into
 * rippleRadius and invalidates, and onDraw then paints the circle at the center. Detaching cancels
 * the animator, and reattaching at an already known size starts a new one. setLightEffectState
 * only switches drawing on or off, so the animator runs either way.
 */
package com.lorvavel.vitiaz.weather.cleaner.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R

class ExitConfirmTextView : AppCompatTextView {

    /**
     * Circle radius in pixels, set on each frame by ExitConfirmAnimListener.
     */
    var rippleRadius = 0

    private val path = Path()
    private val paint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.outside_ripple)
        }

    private var animator: ValueAnimator? = null
    private val size15: Int by lazy { if (isInEditMode) 15 else SystemInfo.dpToPx(context, 15) }

    private val drawBlock: (Canvas) -> Unit = { c ->
        c.drawCircle(c.width / 2f, c.height / 2f, rippleRadius.toFloat(), paint)
    }

    private var lightEffectEnabled = false

    companion object {
        const val DEFAULT_MODE = 0
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the ripple when the view comes back at a size it already had.
        if (animator == null && width > 0 && height > 0) {
            onSizeChanged(width, height, width, height)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (lightEffectEnabled && canvas != null) {
            canvas.withClip(path, drawBlock)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        path.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            size15.toFloat(),
            size15.toFloat(),
            Path.Direction.CCW,
        )
        /* Process ripple animation */
        if (w > 0 && h > 0) {
            // Drops any running animator first, so only one animator drives rippleRadius.
            cancelAnimator()
            animator =
                ValueAnimator.ofInt(h / 4, w / 2).apply {
                    this.addUpdateListener(ExitConfirmAnimListener(this@ExitConfirmTextView))
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800
                }.also {
                    it.start()
                }
        } else {
            cancelAnimator()
        }
    }

    /* Provided to notify the ripple state and start drawing */
    fun setLightEffectState(enable: Boolean) {
        lightEffectEnabled = enable
        // postInvalidate lets this be called off the UI thread.
        postInvalidate()
    }
}
