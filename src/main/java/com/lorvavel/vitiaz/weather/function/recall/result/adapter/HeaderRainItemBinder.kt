/*
 * Binds the rain header row: the date strip shows today's month and day through the shared
 * bindDate helper, and the rain text view shows the item's rain percentage string unchanged.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.RainDescBaseBinding
import com.lorvavel.vitiaz.R
import weather.bean.WeatherHeaderRainBean

class HeaderRainItemBinder : ResultItemBinder<WeatherHeaderRainBean, RainDescBaseBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): RainDescBaseBinding {

        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_header_rain, parent, false)
    }
 
    override fun bindItem(binding: RainDescBaseBinding, item: WeatherHeaderRainBean) {
        bindDate(binding.dateInclude)

        binding.rainDesc.text = item.rainPercent
    }
}
