/*
 * Draws a pulsing circle over a text view's text, clipped to a rounded rectangle inset 16 dp on
 * every side, with the dp values converted to pixels through TypedValue. Each size change rebuilds
 * the clip. It then restarts an endless 800 ms animation from a quarter of the clipped height to
 * half the width, and reports updates to a ViewAnimUpdateListener built with this view and
 * DEFAULT_FLAG. onDraw draws the text, then the circle of radius rippleRadius inside that
 * rectangle. There is no public stop: the animator ends only on detach, on a zero size, or when a
 * resize replaces it.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.withSave
import com.lorvavel.vitiaz.R

class OutsideConfirmTextView2(context: Context, set: AttributeSet?) :
    AppCompatTextView(context, set) {

    // 裁剪区域与背景边界的间距
    private val inset = run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            16f,
            context.resources.displayMetrics
        )
    }

    // 裁剪区域圆角半径
    private val cornerRadius = run {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            8f,
            context.resources.displayMetrics
        )
    }

    private val clipPath = Path()

    // 波纹画笔
    private val ripplePaint = Paint().apply {
        isAntiAlias = true
        color = context.resources.getColor(R.color.outside_ripple)
    }

    // 通过该函数绘制波纹
    private val mCanvasDrawBlock: (Canvas) -> Unit = {
        it.drawCircle(
            it.width / 2f,
            it.height / 2f,
            rippleRadius.toFloat(),
            ripplePaint,
        )
    }

    // 波纹半径
    var rippleRadius: Int = 0
    private var animator: ValueAnimator? = null

    /**
     * Nulling the field after cancel lets detach and resize call this repeatedly with no further
     * effect.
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
        val animEnd = w / 2
        // The float result is truncated by toInt. For example, h 600 px with a 48 px inset gives
        // (600 - 96) / 4 = 126.
        val animStart = (((h - inset - inset)) / 4).toInt()
        clipPath.addRoundRect(
            inset,
            inset,
            w - inset,
            h - inset,
            cornerRadius,
            cornerRadius,
            Path.Direction.CCW
        )
        // A zero width or height gets no animation, and any running one is cancelled instead of
        // restarted.
        if (w > 0 && h > 0) {
            cancelAnimator()
            animator = ValueAnimator.ofInt(animStart, animEnd).apply {
                addUpdateListener(
                    ViewAnimUpdateListener(
                        this@OutsideConfirmTextView2,
                        DEFAULT_FLAG
                    )
                )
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
        const val DEFAULT_FLAG: Int = 0
    }
}
