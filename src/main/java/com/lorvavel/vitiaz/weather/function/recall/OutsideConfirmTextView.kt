/*
 * Draws a pulsing circle over a text view's text, clipped to a rounded rectangle inset from the
 * view's edges. Each size change rebuilds the clip path and replaces the animator with an endless
 * 800 ms integer animation, whose updates go to an OutsideConfirmAnimListener that holds this
 * view. onDraw paints the text first, then a circle of radius rippleRadius at the canvas centre
 * inside the clip. The animator is cancelled by stop(), on detach, and when the size drops to
 * zero.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.withSave
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R

class OutsideConfirmTextView(context: Context, set: AttributeSet?) :
    AppCompatTextView(context, set) {

    private val topOffset = SystemInfo.dpToPx(context, 15)
    private val horizontalInset = SystemInfo.dpToPx(context, 20)
    private val bottomInset = SystemInfo.dpToPx(context, 25)
    private val cornerRadius = SystemInfo.dpToPx(context, 8).toFloat()
    private val clipPath = Path()
    private val ripplePaint = Paint().apply {
        isAntiAlias = true
        color = context.resources.getColor(R.color.outside_ripple)
    }

    private val mCanvasDrawBlock: (Canvas) -> Unit = {
        it.drawCircle(
            it.width / 2f,
            it.height / 2f,
            rippleRadius.toFloat(),
            ripplePaint,
        )
    }

    /**
     * Only mCanvasDrawBlock reads this. Setting it does not invalidate the view, so a new value
     * appears on the next onDraw.
     */
    var rippleRadius: Int = 0
    private var animator: ValueAnimator? = null

    /** Stops the running animation; the click dispatchers call it before the dialog closes. */
    fun stop() = cancelAnimator()

    /**
     * Clearing the field after cancel makes a second call do nothing.
     */
    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.withSave {
            clipPath(clipPath)
            mCanvasDrawBlock(this)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // Example: with w 1080 and h 600 px and top and bottom insets of 45 and 75 px, the radius
        // runs from (600 - 45 - 75) / 4 = 120 up to 540, then starts again.
        val animEnd = w / 2
        val animStart = (h - topOffset - bottomInset) / 4
        clipPath.addRoundRect(
            horizontalInset - 1f,
            topOffset.toFloat(),
            w - horizontalInset + 1f,
            h - bottomInset + 1f,
            cornerRadius,
            cornerRadius,
            Path.Direction.CCW
        )
        if (w > 0 && h > 0) {
            // Cancelling first keeps a single animator alive. Otherwise the old one would keep
            // running over the previous size range.
            cancelAnimator()
            animator = ValueAnimator.ofInt(animStart, animEnd).apply {
                addUpdateListener(OutsideConfirmAnimListener(this@OutsideConfirmTextView))
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 800
                start()
            }
        } else {
            cancelAnimator()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
