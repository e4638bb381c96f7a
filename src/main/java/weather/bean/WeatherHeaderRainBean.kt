/*
 * Carries the rain percentage as display text for the weather header.
 */
package weather.bean

data class WeatherHeaderRainBean(
    val rainPercent: String,
)
