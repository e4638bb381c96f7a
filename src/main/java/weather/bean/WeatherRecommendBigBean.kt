/*
 * Same fields as WeatherRecommendBean, kept as a distinct type.
 */
package weather.bean

import com.lorvavel.vitiaz.weather.common.base.Function

data class WeatherRecommendBigBean (
    val iconResId : Int,
    val title : String,
    val btn : String,
    val type: Function
)
