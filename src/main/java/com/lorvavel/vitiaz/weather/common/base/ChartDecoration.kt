/*
 * Base decoration that draws a chart over a RecyclerView's items. Each draw pass caches the item
 * size and a tagged spacer view's vertical bounds from the first child. It then shifts the canvas
 * into whole-list coordinates and hands the drawing to the subclass through drawSpace.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvavel.vitiaz.R

abstract class ChartDecoration<T> : RecyclerView.ItemDecoration() {
    val points = ArrayList<T>()

    var itemHeight = -1
    var itemWidth = -1
    var spaceTop = -1
    var spaceBottom = -1

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        if (state.isMeasuring || state.isPreLayout) {
            return
        }

        if (state.itemCount <= 1) {
            return
        }

        if (parent.childCount <= 0) {
            return
        }

        val firstChild = parent.getChildAt(0)

        if (itemHeight == -1) itemHeight = firstChild.height
        if (itemWidth == -1) itemWidth = firstChild.width

        // -1 means not yet measured. If no view in the first child carries the tag, both values
        // stay -1 and drawSpace receives -1.
        if (spaceTop == -1 || spaceBottom == -1) {
            val tagSpace = firstChild.context.getString(R.string.tag_chart_space_view)
            firstChild.findViewWithTag<View>(tagSpace)?.let {
                spaceTop = it.top
                spaceBottom = it.bottom
            }
        }

        c.save()

        val left = parent.getChildAt(0)

        // Example: position 3, itemWidth 100 and a left edge of -20 shift the canvas by -320, so
        // drawing at x = index * itemWidth lands on that item.
        val position = parent.getChildAdapterPosition(left)

        // 按第一个可见项的位置平移画布，使绘制内容与列表项对齐
        c.translate(left.left.toFloat() + 0F - position * itemWidth, 0F)

        drawSpace(spaceTop, spaceBottom, c, parent, state)

        c.restore()
    }

    abstract fun drawSpace(top: Int, bottom: Int, c: Canvas, parent: RecyclerView, state: RecyclerView.State)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 0)
    }

    data class PointInfo(val pointX: Float, val pointY: Float)
}
