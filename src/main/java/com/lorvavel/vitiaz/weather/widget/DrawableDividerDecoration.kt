/*
 * Draws a drawable as a divider under each laid-out row of a RecyclerView. getItemOffsets reserves
 * room for it below every item, and onDraw paints it into that strip beneath the children. The
 * divider spans the list width less the two insets, and the last attached child can be left
 * without one.
 */
package com.lorvavel.vitiaz.weather.widget

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DrawableDividerDecoration(
    private val leftInset: Int,
    private val rightInset: Int,
    private val includeLast: Boolean,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every child on every draw pass, so onDraw allocates no Rect per frame.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Kotlin's indexed set calls Rect.set(0, 0, intrinsicWidth, intrinsicHeight), so each item
        // gets a bottom offset of the divider height and a right offset of its width.
        outRect[0, 0, divider.intrinsicWidth] = divider.intrinsicHeight
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager there are no laid-out rows to draw under, so it returns before
        // canvas.save, keeping save and restore paired.
        parent.layoutManager ?: return
        canvas.save()

        val left: Int
        val right: Int
        // With clipToPadding, dividers start and end inside the padding plus the insets and are
        // clipped to the padded area; otherwise they span the full width minus the insets,
        // unclipped.
        if (parent.clipToPadding) {
            left = parent.paddingLeft + leftInset
            right = parent.width - parent.paddingRight - rightInset
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = leftInset
            right = parent.width - rightInset
        }

        // With includeLast false the last attached child is skipped, which is the last visible row
        // and not necessarily the last adapter item; with no children the count is -1 and the loop
        // runs zero times.
        val childCount = if (includeLast) {
            parent.childCount
        } else {
            parent.childCount - 1
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Decorated bounds include the offset from getItemOffsets, so the divider lands in
            // that strip. Example: bottom 300, translationY 2.4, height 1 gives bottom 302 and top
            // 301, so it follows an item's translation during animations.
            val bottom: Int = bounds.bottom + child.translationY.roundToInt()
            val top = bottom - divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }

}
