/*
 * Describes one recommendation entry: icon, texts and its Function type.
 */
package weather.bean

import com.lorvavel.vitiaz.weather.common.base.Function

data class WeatherRecommendBean (
    val iconResId : Int,
    val title : String,
    val btn : String,
    val type: Function
)
