package com.lorvavel.vitiaz.weather.event

/** An EventBus event asking the weather service side for an action, e.g. the resident notification. */
data class EventServiceWeather(val action: Int) {
    companion object {
        const val RESIDENT_NOTIFY = 1
    }
}
