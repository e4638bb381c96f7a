/*
 * Clips a ConstraintLayout's drawing to a path with 24dp rounded corners. By default all four
 * corners are rounded; after clipTopCorner, only the top two are. onSizeChanged rebuilds the four
 * corner squares from the measured size and, while rectCorner is true, the fully rounded path.
 * draw clips the canvas to that path around super.draw.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class RoundConstrainLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Converted from dp with a rounding offset: at density 2.0 this is 48.5px, so each corner
     * square (cornerRadius2) is 97px wide.
     */
    private val cornerRadius = 24 * Resources.getSystem().displayMetrics.density + 0.5f
    private val clipPath = Path()
    private var rectCorner = true
    private var leftTopRect = RectF()
    private var rightTopRect = RectF()
    private var rightBottomRect = RectF()
    private var leftBottomRect = RectF()
    private val cornerRadius2: Float = cornerRadius * 2

    override fun draw(canvas: Canvas) {
        // Saving and restoring keep the clip from affecting later drawing on the same canvas.
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // At density 2.0 in a 1000x600 view, the squares span x 0..97 and 903..1000, and y 0..97
        // and 503..600.
        leftTopRect.apply { set(0f, 0f, cornerRadius2, cornerRadius2) }
        rightTopRect.apply { set(measuredWidth.toFloat() - cornerRadius2, 0f, measuredWidth.toFloat(), cornerRadius2) }
        rightBottomRect.apply { set(measuredWidth.toFloat() - cornerRadius2, measuredHeight.toFloat() - cornerRadius2, measuredWidth.toFloat(), measuredHeight.toFloat()) }
        leftBottomRect.apply { set(0f, measuredHeight.toFloat() - cornerRadius2, cornerRadius2, measuredHeight.toFloat()) }
        if (rectCorner) {
            rectCorner = true
            clipPath.reset()
            clipPath.apply {
                moveTo(leftTopRect.left, leftTopRect.bottom)
                arcTo(leftTopRect, 180f, 90f)
                lineTo(rightTopRect.left + cornerRadius, rightTopRect.top)
                arcTo(rightTopRect, 270f, 90f)
                lineTo(rightBottomRect.right, rightBottomRect.top + cornerRadius)
                arcTo(rightBottomRect, 0f, 90f)
                // leftTopRect.right - cornerRadius equals cornerRadius, the x where the
                // bottom-left arc begins.
                lineTo(leftTopRect.right - cornerRadius, leftBottomRect.bottom)
                arcTo(leftBottomRect, 90f, 90f)
                lineTo(leftTopRect.left, leftTopRect.bottom)
            }
            invalidate()
        } else
            clipTopCorner()
    }

    // Rounds only the top corners; the bottom corners stay square.
    fun clipTopCorner() {
        // Cleared so that later size changes rebuild this top-only shape rather than the fully
        // rounded one; it reuses the corner squares from the last onSizeChanged.
        rectCorner = false
        clipPath.reset()
        clipPath.apply {
            moveTo(leftTopRect.left, leftTopRect.bottom)
            arcTo(leftTopRect, 180f, 90f)
            lineTo(rightTopRect.left + cornerRadius, rightTopRect.top)
            arcTo(rightTopRect, 270f, 90f)
            lineTo(rightBottomRect.right, rightBottomRect.bottom)
            lineTo(leftTopRect.left, leftBottomRect.bottom)
            lineTo(leftTopRect.left, leftTopRect.bottom)
        }
        invalidate()
    }
}
