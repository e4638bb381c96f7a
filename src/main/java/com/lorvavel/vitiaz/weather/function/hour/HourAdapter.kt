/*
 * Binds one hour row: time, temperature in the chosen unit, real feel, wind, humidity,
 * precipitation chance, icon, rain and pressure. A click toggles the hour in expandedItems and
 * rebinds that row, and binding shows or hides the detail cards according to that list.
 */
package com.lorvavel.vitiaz.weather.function.hour

import ai.response.HourlyWeather
import app.binding.HourlyWeatherBaseBinding
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.extensions.formatPressure
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import java.text.DecimalFormat
import kotlin.reflect.SharedHelpers
import weather.home.adapter.BindingAdapter

class HourAdapter : BindingAdapter<HourlyWeather, HourlyWeatherBaseBinding>(R.layout.item_weather_72_hour) {
    private val rainFormat = DecimalFormat("0.00")
    /**
     * Holds the hours whose cards are shown; contains and remove match by equals, so an hour stays
     * expanded when its row is rebound.
     */
    private val expandedItems = mutableListOf<HourlyWeather>()

    init {
        // Clicking an hour shows or hides its detail cards
        setOnItemClickListener { _, _, position ->
            val clicked = getItem(position)
            if (expandedItems.contains(clicked)) {
                expandedItems.remove(clicked)
            } else {
                expandedItems.add(clicked)
            }
            // Rebinding only the clicked position makes bindItem read the new expanded state for
            // that row.
            notifyItemChanged(position)
        }
    }

    override fun bindItem(binding: HourlyWeatherBaseBinding, item: HourlyWeather) {
        val data = item
        binding.tvTime.text = SharedHelpers.v(data.dataTime)

        var finalTemp = data.temperature.toString()
        val tempUnitType = WeatherSettings.tempUnit
        val tempUnit = WeatherSettings.temperatureUnits[tempUnitType]
        // With unit 0 the stored value is treated as Celsius, converted to Fahrenheit and rounded
        // to a whole number, so 20.5 becomes 68.9 and shows as "69". Any other unit shows the
        // stored value as it is.
        if (tempUnitType == 0) {
            val df = DecimalFormat("#")
            finalTemp = df.format(data.temperature * 1.8 + 32)
        }
        binding.tvTemperature.text = finalTemp
        binding.tvTemperatureUnit.text = tempUnit

        binding.tvFeelsLike.text =
            context.getString(R.string.real_feel_format, ProtoRequestConverter.e.i(data.realFeel.toDouble(), true))

        val windUnit = WeatherSettings.windUnits[WeatherSettings.windUnit]
        val windSpeed = data.windSpeed.convertWindSpeed(windUnit)
        val windDir = SharedHelpers.Q(data.windDirection)
        binding.tvWind.text = "$windSpeed $windUnit $windDir"
        binding.tvHumidity.text = "${data.humidity}%"
        binding.tvPrecipChance.text = "${data.precipChance}%"
        val res = WeatherResMapper.getWeatherRes(data.code, null, null, null)
        binding.icon.setImageResource(res.iconResId)

        if (expandedItems.contains(data)) {
            ProtoRequestConverter.x(binding.cards)
        } else {
            ProtoRequestConverter.t(binding.cards)
        }
        val rainUnit = WeatherSettings.rainUnits[WeatherSettings.precipitationUnit]
        var rain = data.rain.toFloat()
        // With unit 1 the millimetre value is divided by 25.4 into inches, so 12.7 becomes 0.50;
        // rainFormat always keeps two decimals, so 3 shows as "3.00".
        if (WeatherSettings.precipitationUnit == 1) {
            rain = data.rain.toFloat() / 25.4f
        }
        // The same text fills both rain views.
        val rainText = "${rainFormat.format(rain)}$rainUnit"
        binding.tvRain.text = rainText
        binding.tvRainValue.text = rainText
        binding.tvPressure.text = "${data.pressure.formatPressure()}${WeatherSettings.pressureUnits[WeatherSettings.pressureUnit]}"
    }
}
