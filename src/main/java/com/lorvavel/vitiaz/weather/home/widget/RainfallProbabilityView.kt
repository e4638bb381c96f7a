/*
 * Draws a vertical bar that fills from the bottom in proportion to a percentage. A translucent
 * rounded background covers the whole view. A top-to-bottom gradient rectangle is then drawn
 * through a rounded clip path whose top depends on mProgress. onSizeChanged sizes the background,
 * rectangle, clip and shader, and setProgress rebuilds only the clip before redrawing.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.withClip

class RainfallProbabilityView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * A percentage: 0 gives an empty clip, so no fill is drawn, and 100 fills the full height.
     */
    private var mProgress: Int = 0

    /**
     * 6dp converted to pixels. At density 2 this gives 12px.
     */
    private val mCornerRadius: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6.0f,
        context.resources.displayMetrics
    )

    private val mBackgroundDrawable: GradientDrawable = run {
        val drawable = GradientDrawable()
        drawable.setColor(Color.parseColor("#1F60ADE6"))
        // Eight values hold the x and y radius for each of the four corners, so every corner is
        // rounded.
        drawable.cornerRadii = floatArrayOf(
            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
            mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius
        )
        drawable
    }

    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * The gradient runs from y 0 to the view height with null positions, so these colours are
     * spaced evenly from top to bottom.
     */
    private val mGradientColors: IntArray by lazy {
        intArrayOf(
            Color.parseColor("#FFFF0300"),
            Color.parseColor("#FFDCCE04"),
            Color.parseColor("#FF33FF80"),
            Color.parseColor("#FF00E4FF")
        )
    }

    private val mProgressRect = Rect()
    private val mClipPath = Path()

    private fun updateClipPath() {
        mClipPath.reset()
        // With height 200 and progress 40, progressHeight is 80, so the clip spans from top 120
        // down to 200.
        val progressHeight = height * mProgress / 100.0f
        val top = height - progressHeight
        mClipPath.addRoundRect(
            0f, top, width.toFloat(), height.toFloat(),
            mCornerRadius, mCornerRadius, Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is drawn unclipped. Only the gradient fill is limited by the clip.
        mBackgroundDrawable.draw(canvas)
        val clip = mClipPath
        canvas.withClip(clip) {
            // The rectangle always covers the whole view, and the clip alone decides how much
            // shows. A low value therefore reveals only the bottom colours of the gradient.
            drawRect(mProgressRect, mPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBackgroundDrawable.setBounds(0, 0, w, h)
        // The clip path depends on width and height, so it has to be rebuilt whenever the size
        // changes.
        updateClipPath()
        mProgressRect.set(0, 0, w, h)
        val gradientY = LinearGradient(
            0f, 0f, 0f, height.toFloat(), mGradientColors, null, Shader.TileMode.CLAMP
        )
        mPaint.setShader(gradientY)
    }

    fun setProgress(progress: Int) {
        // Stores the value and rebuilds the clip, because the path holds a pixel top computed from
        // the old value.
        this.mProgress = progress
        updateClipPath()
        invalidate()
    }
}
