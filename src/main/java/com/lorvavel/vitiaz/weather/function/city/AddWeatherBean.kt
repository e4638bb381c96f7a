/*
 * Holds one city entry for the add-weather list, whose weather may be absent.
 */
package com.lorvavel.vitiaz.weather.function.city

import ai.response.WeatherInfo

data class AddWeatherBean(
    val title: String,
    val isGps: Boolean,
    val weather: WeatherInfo?,
    val uniqueCode: String,
    var isDefault: Boolean
)
