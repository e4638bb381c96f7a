/*
 * Holds one day's date text, weekday, summary and hourly entries.
 */
package com.lorvavel.vitiaz.weather.function.wind

import ai.response.HourlyWeather

data class WindDayBean(val dateMd: String, val week: String, val dailySummary: String, val hourInfoList: MutableList<HourlyWeather>)
