/*
 * Reads the saved titles and posts every GPS entry to locationLiveData, returning early if the
 * scope was cancelled after the read.
 */
package com.lorvavel.vitiaz.weather.function.city

import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

fun ChoosePointViewModel.loadData(scope: CoroutineScope){
    val allTitles = WeatherUtil.getAllTitlesInner();

    if (!scope.isActive) return;

    val areaCodes = mutableSetOf<String>()
    for (bean in allTitles) {
        if (bean.isGps()) {
            // If several posts land before the main thread runs, observers may see only the last
            // one.
            locationLiveData.postValue(bean)
        }
    }
}
