/*
 * Tells every listener on the main thread that the entry at index was removed, then that data
 * changed.
 */
package com.lorvavel.vitiaz.weather.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WeatherUtil.dispatchRemoveCall(index: Int) {
    withContext(Dispatchers.Main) {
        for (listener in listeners) {
            listener.onWeatherRemoved(index)
            listener.onDateChange()
        }
    }
}
