/*
 * Swaps two positions in both nodes and titles so the lists stay aligned, notifies listeners, then
 * persists; out-of-range positions throw.
 */
package com.lorvavel.vitiaz.weather.util

import java.util.Collections

import kotlinx.coroutines.withContext

suspend fun WeatherUtil.moveIndex(oldPosition: Int, newPosition: Int) {
    withContext(dispatcher) {
        Collections.swap(nodes, oldPosition, newPosition)
        Collections.swap(titles, oldPosition, newPosition)
        dispatchDateChange()
        persistNodes();
    }
}
