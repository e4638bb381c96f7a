/*
 * Base for recall fragments whose title text is fitted to its view. After the view is created, it
 * attaches a TitleFitListener to the title's tree observer. That listener later calls closeRecall,
 * which schedules the recall on a RecallHostViewModel.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.lorvavel.vitiaz.weather.function.recall.RecallHostActivity
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel

abstract class RecallBaseFragment : BaseRecallFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Subclasses return the TextView whose width, paint and max lines TitleFitListener measures
     * against.
     */
    abstract fun getTitleView(): TextView

    /**
     * Uses the host activity's view model when there is one. Otherwise recallViewModel must
     * be a RecallHostViewModel, or the cast throws.
     */
    override fun closeRecall() {
        if (activity is RecallHostActivity)
            (activity as RecallHostActivity).getViewModel().scheduleRecall()
        else
            (recallViewModel as RecallHostViewModel).scheduleRecall()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getTitleView()
        title.viewTreeObserver.addOnGlobalLayoutListener(
            TitleFitListener(title, this)
        )
    }
}
