/*
 * RecyclerView that reads attributes at inflation and adds item decorations from them: a drawable
 * divider with left and right insets, and spacing between items. The typed array is recycled after
 * both decorations are set up.
 */
package com.lorvavel.vitiaz.weather.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.weather.R.styleable

class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    init {
        val array = context.obtainStyledAttributes(attrs, styleable.sevenStyleAttrs)

        // A divider decoration is only added when a divider drawable is set
        val dividerDrawable = array.getDrawable(1)
        if (dividerDrawable != null) {
            val dividerStartPadding = array.getDimensionPixelOffset(3, 0)
            // The left and right insets each fall back to the index-3 start padding when they are
            // not set on their own.
            val dividerLeft = array.getDimensionPixelOffset(4, dividerStartPadding)
            val dividerRight = array.getDimensionPixelOffset(2, dividerStartPadding)
            val dividerIncludeLast = array.getBoolean(0, false)
            val divider = DrawableDividerDecoration(dividerLeft, dividerRight, dividerIncludeLast, dividerDrawable)
            addItemDecoration(divider)
        }

        val horSpace = array.getDimensionPixelOffset(5, 0)
        val verSpace = array.getDimensionPixelOffset(6, 0)

        if (horSpace != 0 || verSpace != 0) {
            // Spacing is added only when a layout manager already exists during construction, and
            // the horizontal space is halved before it is passed on.
            if (layoutManager != null) {
                val half = horSpace / 2
                val space = SpacingItemDecoration(verSpace, half)
                addItemDecoration(space)
            }
        }

        array.recycle()
    }
}
