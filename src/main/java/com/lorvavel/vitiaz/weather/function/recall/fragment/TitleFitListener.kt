/*
 * Once the title view has a width, chooses which of the current recall record's tags to show as
 * its title. Each tag is laid out in a StaticLayout with the view's paint, width and line spacing,
 * and its line count is compared with maxLines. The chosen text is written into both the shared
 * recallInfo content title and the view, and closeRecall then schedules the recall. With no tags
 * or no Record, closeRecall runs and the title is left unchanged.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.text.Layout
import android.text.StaticLayout
import android.view.ViewTreeObserver
import android.widget.TextView
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import app.message.Record

class TitleFitListener(
    val titleView: TextView,
    val fragment: RecallBaseFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Width is zero before the first layout pass, so the listener waits for a real width and
        // then removes itself, which makes the fitting run once.
        if (titleView.width > 0) {
            titleView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            fragment.apply {
                val view = titleView
                val hostViewModel = try {
                    // A failed cast is caught and printed; with a null view model nothing below
                    // runs, and closeRecall is not called either.
                    recallViewModel as RecallHostViewModel
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (hostViewModel != null) {
                    val recallItemRecord =
                        hostViewModel.recallInfo.value?.content?.extra as? Record
                    if (recallItemRecord != null) {
                        val showTitles = recallItemRecord.tags
                        if (showTitles.isNotEmpty()) {
                            val lineCount = view.maxLines
                            val insideTextPaint = view.paint
                            val width = view.width
                            var title = showTitles.first()
                            var lastFitTitle: String? = null
                            // Pick the longest title that still fits within the view's max lines
                            for (s in showTitles) {
                                val layout = StaticLayout(
                                    s,
                                    insideTextPaint,
                                    width,
                                    Layout.Alignment.ALIGN_NORMAL,
                                    view.lineSpacingMultiplier,
                                    view.lineSpacingExtra,
                                    false
                                )
                                // Example with maxLines 2: tags laid out at 1 then 3 lines pick
                                // the 1-line tag; tags at 1 then 2 lines pick the second; a first
                                // tag of 3 lines keeps the first tag.
                                if (layout.lineCount == lineCount) {
                                    title = s
                                    break
                                } else if (layout.lineCount > lineCount) {
                                    if (lastFitTitle != null)
                                        title = lastFitTitle
                                    break
                                } else {
                                    lastFitTitle = s
                                    title = s
                                }
                            }
                            hostViewModel.recallInfo.value?.let {
                                it.content?.title = title
                            }
                            view.text = title
                            closeRecall()
                        } else
                            closeRecall()
                    } else
                        closeRecall()
                }
            }
        }
    }
}
