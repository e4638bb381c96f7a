package com.lorvavel.vitiaz.weather.util

/** Tells each listener, on the main thread, that the index-th city was removed, then the date change. */
class RemoveIndexTask(private val index: Int) : Runnable {
    override fun run() {
        WeatherUtil.listeners.forEach {
            it.onWeatherRemoved(index)
            it.onDateChange()
        }
    }
}
