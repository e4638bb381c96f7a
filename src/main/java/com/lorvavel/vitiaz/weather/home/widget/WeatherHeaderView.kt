/*
 * Fills a weather summary header from a WeatherInfo: the condition text and icon from the current
 * code, the values named max and min from today's daily record, the current temperature with a
 * smaller unit label, a feels-like line and today's date. The binding is inflated once in init and
 * attached to this FrameLayout, so setDisplayDataInfo can be called again on each refresh and
 * overwrites the same views.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.extensions.getTemperatureCLabel
import com.lorvavel.vitiaz.weather.extensions.getTemperatureFLabel
import com.lorvavel.vitiaz.weather.home.details.TempuraUnitTopSpan
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import app.binding.AbstractWeatherSummaryBinding
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.reflect.SharedHelpers
import ai.response.Record
import ai.response.WeatherInfo

class WeatherHeaderView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: AbstractWeatherSummaryBinding
    
    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view and needs no
        // separate addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_weather_header_layout, this, true)
    }

    private fun getDayFormat(): String {
        // Locale.US keeps the weekday and month abbreviations in English whatever the device
        // language, and a new formatter is built on every call.
        val format = SimpleDateFormat("E,MMM dd,yyyy", Locale.US)
        val date = Date()
        return format.format(date)
    }

    fun setDisplayDataInfo(weatherResponse: WeatherInfo) {
        val weatherRealtimeInfo = weatherResponse.current
        // If current is null, the condition, temperatures and icon keep whatever they showed
        // before, and only the date line is refreshed.
        if (weatherRealtimeInfo != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(weatherRealtimeInfo.code, null, null, null)
            binding.weatherStateText.setText(weatherRes.weatherType)
            
            var todayWeatherInfo: Record? = null
            val forecast15Days = weatherResponse.weaDailies
            // The first daily record that WeatherTimeUtil.isToday accepts wins. If none matches or
            // the list is null or empty, both range texts keep their previous values.
            if (!forecast15Days.isNullOrEmpty()) {
                for (forecast in forecast15Days) {
                    if (WeatherTimeUtil.isToday(forecast.notes)) {
                        todayWeatherInfo = forecast
                        break
                    }
                }
            }
            
            if (todayWeatherInfo != null) {
                val max = todayWeatherInfo.edition.toDouble().formatTemperature(true)
                val min = todayWeatherInfo.pages.toDouble().formatTemperature(true)
                binding.temperatureRangeText.text = max
                binding.temperatureFellText.text = min
            }
            
            val currentTemp = binding.temperatureMaxText
            val ratio = weatherRealtimeInfo.ratio
            
            val temperatureLabel: String
            val temperatureValue: String
            // Unit 0 shows Fahrenheit, converted from the Celsius value
            if (WeatherSettings.tempUnit == 0) {
                temperatureLabel = getTemperatureFLabel()
                // Worked numbers: a ratio of 20 gives 20 * 1.8 + 32 = 68, shown as "68".
                // DecimalFormat("#") rounds rather than truncates, so 21.5 gives 70.7, shown as
                // "71". The Celsius branch uses toInt, which truncates 21.7 to "21".
                temperatureValue = DecimalFormat("#").format(ratio * 1.8 + 32)
            } else {
                temperatureValue = "${ratio.toInt()}"
                temperatureLabel = getTemperatureCLabel()
            }
            
            val ssb = SpannableStringBuilder()
            ssb.append(temperatureValue)
            // 30sp is converted to pixels here, which is why AbsoluteSizeSpan gets dip = false.
            // The label is styled at this size while the number keeps the TextView's own size.
            val smallSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30f, context.resources.displayMetrics)
            SharedHelpers.l(ssb, temperatureLabel, TempuraUnitTopSpan(smallSize), AbsoluteSizeSpan(smallSize.toInt(), false))
            currentTemp.text = ssb
            
            // The feels-like value comes from width, formatted through formatTemperature and
            // placed into the real_fell string resource.
            binding.temperatureMinText.text = context.getString(R.string.real_fell, weatherRealtimeInfo.width.toDouble().formatTemperature(true))
            
            binding.weatherImage.setImageResource(weatherRes.iconResId)
        }
        binding.dayText.text = getDayFormat()
    }
}
