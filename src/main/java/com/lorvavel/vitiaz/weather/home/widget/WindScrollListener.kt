package com.lorvavel.vitiaz.weather.home.widget

import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.SharedHelpers

/** Logs the wind list's drag event once a drag starts. */
class WindScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            SharedHelpers.y0("event_wind_page_show", "location", "home")
        }
    }
}
