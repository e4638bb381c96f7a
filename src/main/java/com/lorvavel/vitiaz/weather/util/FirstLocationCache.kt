/*
 * On the single-thread dispatcher, returns the first title and node as a pair when that title is a
 * GPS entry, or null otherwise, including when no titles exist.
 */
package com.lorvavel.vitiaz.weather.util

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil.Node

import kotlinx.coroutines.withContext

suspend fun WeatherUtil.getFirstLocationCache(): Pair<HomeTitleLocationBean, Node>? {
    return withContext(dispatcher) {
        val firstBean = titles
        if (firstBean.size > 0 && firstBean[0].isGps()) {
            Pair(firstBean[0], nodes[0])
        } else null
    }
}
