/*
 * Binds the weather header row from an item that holds a response and optional daily data. The
 * current weather code is mapped to an icon and to a weather-type label, and the date strip shows
 * today's date. The temperature text is filled only when daily data exists.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.WeatherDayBaseBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.formatHighLowTemperature
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import weather.bean.WeatherHeaderWeatherBean

class HeaderWeatherItemBinder: ResultItemBinder<WeatherHeaderWeatherBean, WeatherDayBaseBinding>() {

    override fun bindItem(binding: WeatherDayBaseBinding, item: WeatherHeaderWeatherBean) {
        val context = binding.root.context
        
        bindDate(binding.includedDate)

        // The mapper gets only the current code, with null for its other three arguments, so the
        // icon depends on the code alone.
        item.response.current.code.let { code ->
            val weatherRes = WeatherResMapper.getWeatherRes(code, null, null, null)
            binding.iconView.setImageResource(weatherRes.iconResId)
        }

        // Without daily data the temperature text is cleared, so a recycled holder does not keep
        // an earlier item's value.
        binding.temperatureView.text = ""
        item.daily?.let { daily ->

            binding.temperatureView.text = daily.edition.formatHighLowTemperature(
                daily.pages,
                20f,
                context,
                "~",
                emptyArray(),
                emptyArray(),
            )
        }

        // Maps the same code a second time, here to get the state label's text resource.
        WeatherResMapper.getWeatherRes(item.response.current.code, null, null, null).let {
            binding.stateView.setText(it.weatherType)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): WeatherDayBaseBinding {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_header_weather, parent, false)
    }
}
