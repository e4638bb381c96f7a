/*
 * One day's group of hourly weather entries, with its date label and weekday.
 */
package com.lorvavel.vitiaz.weather.function.rainfall

import ai.response.HourlyWeather

data class RainDayBean(
    val dateMd: String,
    val week: String,
    val dailySummary: String = "",
    val hourInfoList: MutableList<HourlyWeather> = ArrayList(),
)
