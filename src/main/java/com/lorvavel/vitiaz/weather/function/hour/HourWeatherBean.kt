/*
 * One day of hourly weather: a heading and the first hour's values, plus that day's hours.
 */
package com.lorvavel.vitiaz.weather.function.hour

import ai.response.HourlyWeather

data class HourWeatherBean(
    val date: String,
    val weatherState: String,
    val temperature: String,
    val realFeel: String,
    val weatherCode: String,
    val hourInfoList: MutableList<HourlyWeather>
)
