/*
 * Custom view that draws a header background drawable and cuts a circle out of it. onMeasure
 * derives the header height and the drawable offset from the width and sets the drawable bounds.
 * onDraw uses those values, so until a measure with a bounded width has run, headerHeight stays 0
 * and no circle is cut.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorvavel.vitiaz.R
import measure.MeasureHelper

//背景 上半部分 圆角
class HeaderBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : View(context, attrs) {
    private val backgroundDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.bg_weather_header)
    private val clearMode =
        PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    private var headerHeight = 0
    private var drawableTop = 0
    private var paint = Paint().apply { isAntiAlias = true }
    private val headerSpace =
        context.resources.getDimension(R.dimen.weather_header_space)

    override fun onDraw(canvas: android.graphics.Canvas) {
        super.onDraw(canvas)
        // The offscreen layer confines the DST_OUT circle to the drawable drawn inside this layer.
        // It clears only that drawable, not whatever lies beneath the view.
        val saveCount = canvas.saveLayer(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            null
        )

        backgroundDrawable?.draw(canvas)
        val reduce = headerHeight / 2f
        paint.xfermode = clearMode
        canvas.drawCircle(width / 2f, reduce, reduce, paint)
        // Reset so the paint is not left in clear mode for later draws.
        paint.xfermode = null
        canvas.restoreToCount(saveCount)

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            //背景图片所占高度
            val drawableHeight = width * 86 / 348
            //图片上下边距
            headerHeight = (headerSpace * 2).toInt() + drawableHeight
            // Example: width 348 and headerSpace 16 give drawableHeight 86, headerHeight 118 and
            // drawableTop 16 + 23 = 39. The circle in onDraw then has radius 59.
            drawableTop = (headerSpace + drawableHeight * 23 / 86).toInt()

            val height = MeasureHelper.computeHeight(width, 186, 348, drawableTop)
            setMeasuredDimension(width, height)

            backgroundDrawable?.setBounds(0, drawableTop, width, height)
        } else {
            // With an unspecified width, the header values and the drawable bounds are not
            // updated.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
