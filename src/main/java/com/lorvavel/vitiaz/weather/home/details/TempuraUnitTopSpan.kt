/*
 * Shifts a temperature unit symbol's baseline so that its vertical middle keeps a fixed relation
 * to the middle of the digits it follows. For each paint, the offset from baseline to the middle
 * of the font box is (descent - ascent) / 2 - descent. Each offset is truncated to an integer,
 * then doubled. Example: symbol ascent -20 and descent 5 give 7.5, then 7, then 14. Digit ascent
 * -40 and descent 10 give 15, then 30. The shift is the original value plus 14 - 30, so 16 is
 * subtracted.
 */
package com.lorvavel.vitiaz.weather.home.details

import android.content.Context
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.SuperscriptSpan
import android.util.TypedValue

/**
 * 根据单位符号与数字的字体度量调整温度单位符号的基线偏移
 */
class TempuraUnitTopSpan(val textSize: Float) : SuperscriptSpan() {
    /**
     * Built once from the pixel text size; only the size is set, so the other font settings are
     * the TextPaint defaults.
     */
    private val symbolPaint: TextPaint by lazy {
        TextPaint().apply {
            setTextSize(this@TempuraUnitTopSpan.textSize)
        }
    }

    fun adjustBaseline(p: TextPaint) {
        val orgBaselineShift = p.baselineShift
        //单位符号中线相对基线的偏移
        val symbolMetrics: Paint.FontMetrics = symbolPaint.fontMetrics
        val symbolTopOffset =
            (((symbolMetrics.descent - symbolMetrics.ascent) / 2 - symbolMetrics.descent))
        //数字中线相对基线的偏移
        val digitMetrics: Paint.FontMetrics = p.fontMetrics
        val digitTopOffset =
            (((digitMetrics.descent - digitMetrics.ascent) / 2 - digitMetrics.descent))
        val symbolScaledOffset = symbolTopOffset.toInt() * 2
        val digitScaledOffset = digitTopOffset.toInt() * 2
        //最终的BaselineShift：原本的BaselineShift加上两者偏移之差
        p.baselineShift = orgBaselineShift + symbolScaledOffset - digitScaledOffset
    }

    /**
     * Neither override calls super, so SuperscriptSpan's own raise is replaced by this shift;
     * measuring and drawing get the same shift, so layout and drawing agree.
     */
    override fun updateDrawState(tp: TextPaint) {
        adjustBaseline(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        adjustBaseline(textPaint)
    }

    companion object {
        fun create(textSize: Float, context: Context): TempuraUnitTopSpan {
            // Converts sp to pixels with the display metrics, so the symbol paint follows the
            // user's font scale.
            val spTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSize,
                context.resources.displayMetrics
            )
            return TempuraUnitTopSpan(spTextSize)
        }
    }
}
