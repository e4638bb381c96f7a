/*
 * Watches a RecyclerView's scroll state and calls SharedHelpers.y0 with the page-show event and
 * "home" only when the user starts dragging. Idle and settling states do nothing.
 */
package com.lorvavel.vitiaz.weather.home.widget

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.SharedHelpers

class PrecipitationScrollTracker : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int
    ) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            SharedHelpers.y0("event_precititation_page_show", "location", "home")
        }
    }
}
