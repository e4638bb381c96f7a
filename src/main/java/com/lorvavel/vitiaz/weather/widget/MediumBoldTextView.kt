/*
 * Text view that fakes a medium-bold weight by stroking glyph outlines 1 px wide on top of the
 * fill before each draw.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MediumBoldTextView : AppCompatTextView {

    private var bold = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    override fun onDraw(canvas: Canvas) {
        // With bold off, the paint goes back to plain fill with no stroke.
        if (paint == null || !bold) {
            paint.strokeWidth = 0f
            paint.style = Paint.Style.FILL
        } else {
            paint.strokeWidth = 1f
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }


}
