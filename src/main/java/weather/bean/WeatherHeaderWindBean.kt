/*
 * Holds wind detail text and a direction icon resource id.
 */
package weather.bean

data class WeatherHeaderWindBean(
    val detailInfo: CharSequence,
    val directionIconResId: Int,
)
