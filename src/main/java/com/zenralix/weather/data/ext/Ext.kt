package com.zenralix.weather.data.ext

import ai.response.WeatherInfo

/**
 * Always throws, so callers never receive a value, not even null.
 */
suspend fun indexWeatherInfo(): WeatherInfo? {
    // Fails on every call.
    throw NullPointerException()
}
