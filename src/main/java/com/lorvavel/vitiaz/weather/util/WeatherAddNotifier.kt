/*
 * A Runnable that, when run, tells each listener in WeatherUtil.listeners about the added entity
 * at its position and then calls its onDateChange.
 */
package com.lorvavel.vitiaz.weather.util

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean

class WeatherAddNotifier(private val entity: HomeTitleLocationBean, private val position: Int) : Runnable {

    override fun run() {
        WeatherUtil.listeners.forEach {
            it.onWeatherAdd(entity, position)
            it.onDateChange()
        }
    }
}
