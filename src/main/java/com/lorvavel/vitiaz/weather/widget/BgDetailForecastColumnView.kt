/*
 * Column view that marks where a temperature falls on a fixed scale from 46 down to -12. It fills
 * its whole size with a translucent rounded background. setTemperature picks the band for a value,
 * turns the band into a bar position using stepHeight, gives the bar a vertical gradient and
 * redraws. Sizes come from layout attributes that are read once at construction.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.lorvavel.vitiaz.weather.R.styleable
import density.DensityUtil

class BgDetailForecastColumnView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Band boundaries in descending order; there are 17 entries, so stepHeight splits the free
     * height into 17 steps.
     */
    private val temperatures = arrayListOf(46, 43, 40, 37, 35, 32, 28, 24, 20, 16, 12, 8, 4, 0, -4, -8, -12)

    private var columnWidth: Int = 0

    private var viewHeight = 0

    private var barMinHeight = 2

    private var stepHeight = 1.0f

    private val cornerRadius = DensityUtil.dpToPx(6f).toFloat()

    private val gradientPaint: Paint

    private val backgroundPaint: Paint

    private var barBounds: FloatArray = floatArrayOf()

    init {

        Color.parseColor("#FF3EFFD4")
        val backgroundEndColor = Color.parseColor("#1F60ADE6")
        backgroundPaint = Paint()
        backgroundPaint.isAntiAlias = true
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.strokeWidth = 1f
        backgroundPaint.color = backgroundEndColor

        gradientPaint = Paint()
        gradientPaint.isAntiAlias = true
        gradientPaint.style = Paint.Style.FILL
        gradientPaint.strokeWidth = 1f

        val a = this.context.obtainStyledAttributes(attrs, styleable.threeStyleAttrs)
        try {
            columnWidth = a.getLayoutDimension(0, 5)
            viewHeight = a.getLayoutDimension(1, 100)
            barMinHeight = a.getLayoutDimension(2, 100)
        } finally {
            a.recycle()
        }
        // Example: with viewHeight 100 and barMinHeight 32, each step is (100 - 32) / 17 = 4 px,
        // so the lowest band starts at 64 and its bar ends at 96.
        stepHeight = (viewHeight - barMinHeight).toFloat() / temperatures.size

    }

    fun setTemperature(temperature: Int) {

        // Index of the temperature band the value falls into; values at or above the top map to 0
        val index = when {
            temperature >= temperatures[0] -> 0
            temperature <= temperatures[temperatures.size - 1] -> temperatures.size - 1
            else -> {
                var foundIndex = 0
                // A value in the band (temperatures[i+1], temperatures[i]] takes index i + 1; for
                // example, 30 lies between 32 and 28, so i is 5 and the index is 6.
                for (i in 0..temperatures.size - 2) {
                    if (temperature <= temperatures[i] && temperature > temperatures[i + 1]) {
                        foundIndex = i + 1
                        break
                    }
                }
                foundIndex
            }
        }

        // The bar's height is always barMinHeight, and only its top moves down by one step per
        // band.
        val yStart = stepHeight * index
        val yStop = yStart + barMinHeight
        barBounds = floatArrayOf(yStart, yStop)
        val linearGradient = LinearGradient(0f, barBounds[0], 0f, barBounds[1], Color.parseColor("#FF1CFFCA"), Color.parseColor("#FF2D9BFE"), Shader.TileMode.CLAMP)
        gradientPaint.shader = linearGradient
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentWidth = measuredWidth.toFloat()
        val currentHeight = measuredHeight.toFloat()
        canvas.drawRoundRect(0f, 0f, currentWidth, currentHeight, cornerRadius, cornerRadius, backgroundPaint)
        if (barBounds.size >= 2) {
            // The bar is columnWidth wide from the left edge, while the background covers the full
            // measured width.
            canvas.drawRoundRect(0f, barBounds[0], columnWidth.toFloat(), barBounds[1], cornerRadius, cornerRadius, gradientPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
