/*
 * Pairs the full weather response with an optional daily record.
 */
package weather.bean

import ai.response.Record
import ai.response.WeatherInfo

data class WeatherHeaderWeatherBean (
    val response : WeatherInfo,
    val daily: Record?,
)
