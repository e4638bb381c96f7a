/*
 * Helpers for RecyclerView decorations and text layout: adding a 10sp bottom spacing decoration,
 * removing all decorations, and building a DynamicLayout for the running API level.
 */
package app.recycler

import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

//#region DECORATIONS #############################################################################
// Extension: adds a bottom spacing of 10sp between items
@Suppress("NOTHING_TO_INLINE")
inline fun RecyclerView.addSpacing(): RecyclerView.ItemDecoration =
    SpacingItemDecoration(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 10F, context.resources.displayMetrics
        ).toInt()
    ).also { addItemDecoration(it) }

inline fun RecyclerView.clearDecorations() {
    // Removes from the highest index down, so each removal leaves lower indices unchanged; the
    // first exception ends the loop and leaves the rest attached.
    for (i in itemDecorationCount - 1 downTo 0) {
        try {
            removeItemDecorationAt(i)
        } catch (e: Exception) {
            break
        }
    }
}

inline fun createDynamicLayout(base: CharSequence, paint: TextPaint, width: Int): DynamicLayout =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        DynamicLayout.Builder.obtain(base, paint, width).build()
    else
        @Suppress("DEPRECATION")
        DynamicLayout(base, paint, width, Layout.Alignment.ALIGN_NORMAL, 1F, 0F, true)
//#endregion
