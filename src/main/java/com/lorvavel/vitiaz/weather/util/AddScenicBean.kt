/*
 * Adds a scenic spot as a saved location on the single-thread dispatcher. It loads storage when
 * the lists are empty and stores the bean as JSON in a type 3 node. It then selects the node's
 * index, persists the list, notifies listeners and starts a weather fetch.
 */
package com.lorvavel.vitiaz.weather.util

import com.google.gson.GsonBuilder
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.ScenicProvider
import com.lorvavel.vitiaz.weather.bean.WeatherScenicBean
import com.lorvavel.vitiaz.weather.util.WeatherUtil.Node

import kotlinx.coroutines.withContext

suspend fun WeatherUtil.addScenicBean(scenic: WeatherScenicBean) {
    withContext(dispatcher) {
        val titleBean = HomeTitleLocationBean.createScenic(scenic)
        if (isNodesEmpty()) {
            getAllTitlesInner()
        }
        val json = GsonBuilder().create().toJson((titleBean.provider as ScenicProvider).bean)
        // The node is the default only if nothing was stored, checked after the lists were loaded.
        val node = Node(
                titleBean.areaCode,
                3,
                0,
                0,
                null,
                json,
                isNodesEmpty(),
        )

        // If a title with the same provider name already exists, that entry is reused and nothing
        // is added.
        val index = findOrAddIndex(node, titleBean)
        currentIndex.set(index)
        persistNodes()
        dispatchWeatherAdd(titleBean, index)
        updateWeatherInfo(node, titleBean)
    }
}
