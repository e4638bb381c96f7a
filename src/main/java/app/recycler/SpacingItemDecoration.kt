/*
 * Gives each RecyclerView item a bottom gap of spacing pixels, except the last adapter item.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// SpacingItemDecoration
class SpacingItemDecoration(@JvmField val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // With 5 items, adapter position 4 becomes 5 and gets no gap; a detached view at -1
        // becomes 0 and keeps the gap.
        val position = parent.getChildAdapterPosition(view) + 1 // 1-based position, compared with itemCount

        // Add bottom spacing except the last
        if (itemCount != 0 && position != itemCount) {
            outRect.set(0, 0, 0, spacing)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }
}
