/*
 * Draws a wind line chart across a RecyclerView strip, with one point per inherited Record taken
 * from its rating. Each point sits at the center of its itemWidth column. On the first drawSpace
 * call it builds a stroked line path and a closed area path under it, gives fillPaint a vertical
 * gradient and stores the pixel positions of the points in points2. Later calls reuse the cached
 * paths because linePath is no longer null. Each call draws dashed drop lines from points2, then
 * the line, then the filled area.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ChartDecoration
import ai.response.Record

class WindDailyItemDecorator(val context: Context) : ChartDecoration<Record>() {

    companion object {
        init {
            Color.parseColor("#FF00C0FF")
            Color.parseColor("#FF008CFF")
        }
    }

    val linePaint: Paint
    /**
     * A null linePath tells drawSpace to rebuild both paths and the gradient. Once set, a change
     * in data, top or bottom does not show until it is null again.
     */
    var linePath: Path? = null
    val fillPaint: Paint
    var areaPath: Path? = null
    
    /**
     * Holds the pixel position of each point from the last scaled build. Only the varying-values
     * branch fills it, so a flat chart draws no drop lines.
     */
    val points2 = ArrayList<ChartDecoration.PointInfo>()

    val dashPaint: Paint

    init {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics)

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.color_weather_wind)
            val radius = 0 * Resources.getSystem().displayMetrics.density
            pathEffect = CornerPathEffect(radius)
        }

        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
        }

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_weather_wind)
        }

        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            color = 1275068416
            val applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)
            val applyDimension2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics)
            // The dash pattern is 1dp drawn and 2dp gap, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(applyDimension, applyDimension2), 0f)
        }
    }


    override fun drawSpace(top: Int, bottom: Int, canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        var pathFrom = linePath
        if (pathFrom == null) {
            pathFrom = Path()
            val height = bottom - top
            // Integer math keeps the lowest value above the strip's bottom edge. For example, with
            // top 0 and bottom 170 the height is 170 and chartBottom is 170 * 73 / 85 = 146, so
            // values map into 0..146.
            val chartBottom = height * 73 / 85 + top
            val valueGetter: (Record) -> Float = { it.rating.toFloat() }
            val inpointer = Path()
            val pointList = points2
            val marginedHeight = chartBottom - top
            // If points is empty, no value replaces these start values, so max != min and the
            // scaled branch runs. Its loop adds nothing, the line path stays empty and the area
            // gets only segments at x 0.
            var max = -Float.MAX_VALUE
            var min = Float.MAX_VALUE
            for (record in points) {
                val value = valueGetter(record)
                max = Math.max(value, max)
                min = Math.min(value, min)
            }
            // The start is half a column left of 0 and each point adds itemWidth before use, so
            // point i lands at (i + 0.5) * itemWidth. With itemWidth 100 the x values are 50, 150,
            // 250.
            var pointX = 0 - itemWidth / 2.0f
            if (max == min) {
                // All values equal: draw a flat line through the middle
                val y = height / 2.0f + top
                for (indexedValue in points.withIndex()) {
                    pointX += itemWidth.toFloat()
                    if (indexedValue.index == 0) {
                        pathFrom.moveTo(pointX, y)
                        inpointer.moveTo(pointX, y)
                    } else {
                        pathFrom.lineTo(pointX, y)
                        inpointer.lineTo(pointX, y)
                    }
                }
                // This closes the area down at the last x, back along bottom to itemWidth / 2,
                // which is the first point's x, and up to the line.
                val widthDiff = itemWidth / 2.0f
                inpointer.lineTo(pointX, bottom.toFloat())
                inpointer.lineTo(widthDiff, bottom.toFloat())
                inpointer.lineTo(widthDiff, y)
            } else {
                // f4 is pixels per rating unit. For ratings 2..10 and a marginedHeight of 146, f4
                // = 18.25, so 10 maps to top and 2 maps to 8 * 18.25 = 146, which is chartBottom.
                val f4: Float = marginedHeight / (max - min)
                // Clearing first keeps points2 to this build only.
                pointList?.clear()
                val width = itemWidth.toFloat()
                var point = ChartDecoration.PointInfo(0f, 0f)
                var point2 = ChartDecoration.PointInfo(0f, 0f)
                var pointX2: Float = 0 - width / 2.0f

                val iterator = points.withIndex().iterator()
                while (iterator.hasNext()) {
                    val indexedValue = iterator.next()
                    val rating = valueGetter(indexedValue.value)
                    pointX2 += width
                    // Larger values sit higher, the maximum touches the top
                    val y = (max - rating) * f4 + top
                    val point3 = ChartDecoration.PointInfo(pointX2, y)
                    pointList?.add(point3)
                    val index = indexedValue.index
                    // point keeps the first position and point2 the last, and the area's closing
                    // edges use both.
                    if (index == 0) {
                        point = point3
                    } else {
                        point2 = point3
                    }
                    if (index == 0) {
                        pathFrom.moveTo(pointX2, y)
                        inpointer.moveTo(pointX2, y)
                    } else {
                        pathFrom.lineTo(pointX2, y)
                        inpointer.lineTo(pointX2, y)
                    }
                }
                // The area drops to bottom, not chartBottom, so the fill reaches the strip's lower
                // edge under the lowest point too.
                inpointer.lineTo(point2.pointX, bottom.toFloat())
                inpointer.lineTo(point.pointX, bottom.toFloat())
                inpointer.lineTo(point.pointX, point.pointY)
            }
            linePath = pathFrom
            areaPath = inpointer
            // height * 85 / 85 equals height, so the gradient runs from top to bottom, fading the
            // same color to zero alpha.
            val gradientEnd = (height * 85 / 85 + top).toFloat()
            fillPaint.shader = LinearGradient(0.0f, top.toFloat(), 0.0f, gradientEnd, Color.parseColor("#660CDEB1"), Color.parseColor("#000CDEB1"), Shader.TileMode.CLAMP)
        }
        
        // Recomputed on every draw, so the drop lines always end at the current bottom even when
        // the cached paths were built for an older one.
        val dLow = ((bottom - top) * 85 / 85 + top).toFloat()
        
        points2.forEach { point ->
            canvas.drawLine(point.pointX, point.pointY, point.pointX, dLow, dashPaint)
        }

        val pathTo: Path? = linePath
        val paintTo: Paint? = linePaint
        // The area is drawn after the line, so its fill lies over the stroke.
        if (pathTo != null && paintTo != null) {
            canvas.drawPath(pathTo, paintTo)
        }
        
        val inpointer: Path? = areaPath
        val paintTo2: Paint? = fillPaint
        if (inpointer != null && paintTo2 != null) {
            canvas.drawPath(inpointer, paintTo2)
        }
    }
}
