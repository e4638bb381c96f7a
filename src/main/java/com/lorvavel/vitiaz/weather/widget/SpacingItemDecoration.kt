/*
 * Gives every item the same top spacing and equal left and right spacing; the bottom is left at
 * zero, so consecutive items are separated by topSpacing alone.
 */
package com.lorvavel.vitiaz.weather.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val topSpacing: Int, private val horizontalSpacing:Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
    }

}
