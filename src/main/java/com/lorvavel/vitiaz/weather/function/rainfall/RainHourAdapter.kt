/*
 * Binds each HourlyWeather to a data-bound row with four parts: a bar whose height follows the
 * hour's rainfall, a bar background chosen from the weather animation type, a 12-hour clock label,
 * and the amount with its unit beside an icon. Bindings are made once in onItemViewHolderCreated
 * and fetched in convert, which skips any row whose view has no binding. Under precipitation unit
 * 1, both the bar and the label divide millimetres by 25.4.
 */
package com.lorvavel.vitiaz.weather.function.rainfall

import ai.response.HourlyWeather
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ForecastBindingBase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import java.text.DecimalFormat

class RainHourAdapter :
    BaseQuickAdapter<HourlyWeather, BaseViewHolder>(R.layout.item_adapter_hour_precipitation) {
    /**
     * Indexed by RainTypeColor.index, so the order here must match those indices.
     */
    private val backgroundRes = intArrayOf(R.drawable.bg_precipitation_rain, R.drawable.bg_precipitation_sleet,
        R.drawable.bg_precipitation_mixed, R.drawable.bg_precipitation_snow)
    override fun convert(holder: BaseViewHolder, item: HourlyWeather) {
        val binding = DataBindingUtil.getBinding<ForecastBindingBase>(holder.itemView)
        binding ?: return
        val dividerParams = binding.divider.layoutParams
        // bar height scales with the rainfall, capped at the frame height and at least 12dp
        val frameHeightPx =  (12 * holder.itemView.context.resources.displayMetrics.density).toDouble()
        val frameLayoutHeightPx = binding.frameLayout.layoutParams.height.toDouble()
        val rainfall = item.rain
        val scale = if(WeatherSettings.precipitationUnit==1) rainfall / 25.4f else rainfall
        val base = if(WeatherSettings.precipitationUnit==1) 0.25f else 10f
        // A full bar is reached at 10 mm, or 0.25 in under unit 1. Example: 4 mm under unit 0
        // gives factor 0.4, so a 100px frame gives a 40px bar, and 30 mm is capped at 1.0.
        val factor = (scale / base).coerceAtMost(1.0)
        var dividerHeightPx = (frameLayoutHeightPx * factor)
        if(dividerHeightPx<frameHeightPx){dividerHeightPx=frameHeightPx}
        // Zero or negative rainfall hides the bar. A positive amount is raised to the minimum: at
        // density 2 with a 100px frame, 0.1 mm gives 1px, which becomes 24px. The minimum also
        // wins over the frame cap when the frame is shorter than 12dp.
        dividerParams.height = if(rainfall<=0.0){0} else{dividerHeightPx}.toInt()
        binding.divider.layoutParams = dividerParams
        // The !! throws NullPointerException for an hour without a code.
        val weaAlmanacBean = item.code!!
        val typeKey = WeatherTimeUtil.getDateFormatHour(item.dataTime) +":00"
        val weatherRes = WeatherResMapper.getWeatherRes(weaAlmanacBean,"","", typeKey)
        // Only the listed animation types give a bar colour; any type not listed here falls to
        // NULL.
        val color = when(weatherRes.bg.animType) {
            "key_weather_type_material_sunny" -> RainTypeColor.NULL
            "key_weather_type_material_sunny_night" -> RainTypeColor.NULL
            "key_weather_type_material_partly_cloudy" -> RainTypeColor.NULL
            "key_weather_type_material_cloudy_day" -> RainTypeColor.NULL
            "key_weather_type_material_cloudy_at_night" -> RainTypeColor.NULL
            "key_weather_type_material_thundershower" -> RainTypeColor.RAIN
            "key_weather_type_material_sleet" -> RainTypeColor.SLEET
            "key_weather_type_material_haze" -> RainTypeColor.MIXED
            "key_weather_type_material_severe_smog" -> RainTypeColor.NULL
            "key_weather_type_material_fog" -> RainTypeColor.MIXED
            "key_weather_type_material_strong_fog" -> RainTypeColor.MIXED
            "key_weather_type_material_yansha" -> RainTypeColor.NULL
            "key_weather_type_material_sandstorm" -> RainTypeColor.MIXED
            "key_weather_type_material_tornado" -> RainTypeColor.NULL
            "key_weather_type_material_freezing_rain" -> RainTypeColor.RAIN
            "key_weather_type_material_heavy_snow" -> RainTypeColor.SNOW
            "key_weather_type_material_shower_night" -> RainTypeColor.RAIN
            "key_weather_type_material_thunder_showers_plus_hail" -> RainTypeColor.SLEET
            "key_weather_type_material_rain" -> RainTypeColor.RAIN
            "key_weather_type_material_heavy_rain" -> RainTypeColor.RAIN
            "key_weather_type_material_super_heavy_rain" -> RainTypeColor.RAIN
            "key_weather_type_material_koyuki" -> RainTypeColor.SNOW
            else -> RainTypeColor.NULL
        }
        if(color!= RainTypeColor.NULL){
            binding.divider.background =
                AppCompatResources.getDrawable(context, backgroundRes[color.index])
        }
        // Example: hour 15 gives 3pm and 12 gives 12pm, while a value below 12 is kept as written
        // with am added. A non-numeric hour gives an empty label.
        binding.contentText.text = WeatherTimeUtil.getDateFormatHour(item.dataTime).let { hourStr ->
            try {
                if (hourStr.toInt() < 12) "${hourStr}am" else "${if (hourStr.toInt() == 12) 12 else hourStr.toInt() - 12}pm"
            } catch (e: Exception) {
                ""
            }
        }
        val resId =  WeatherSettings.rainUnits[WeatherSettings.precipitationUnit]
        val rainUnit = rainfall.toFloat()
        val displayRainfall = if(WeatherSettings.precipitationUnit==1) rainUnit / 25.4f else rainUnit
        // Two decimals under DecimalFormat's default half-even rounding: 3 mm shows 3.00, or 0.12
        // under unit 1 (3 / 25.4 = 0.118). The rainUnits entry for the current unit is appended
        // after the number.
        binding.titleText.text =  DecimalFormat("0.00") .format(displayRainfall) + resId
        binding.iconView.setImageResource(weatherRes.iconResId)
    }
    override fun getItemCount(): Int {
        return super.getItemCount()
    }
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        // Creates the data binding once for each holder so that convert can fetch it with
        // getBinding.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
