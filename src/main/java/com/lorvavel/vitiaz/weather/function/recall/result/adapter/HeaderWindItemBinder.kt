/*
 * Binds the wind header row: today's date through bindDate, then the item's ready-made description
 * text and direction icon resource, with no formatting done here. The date is read again on every
 * bind, so a row rebound after midnight shows the new day.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.WindInfoBaseBinding
import com.lorvavel.vitiaz.R
import weather.bean.WeatherHeaderWindBean

class HeaderWindItemBinder: ResultItemBinder<WeatherHeaderWindBean, WindInfoBaseBinding>() {


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): WindInfoBaseBinding {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_header_wind, parent, false)
    }

    override fun bindItem(binding: WindInfoBaseBinding, item: WeatherHeaderWindBean) {

        bindDate(binding.includedDate)

        binding.tvWindDes.text = item.detailInfo
        binding.ivWindDirection.setImageResource(item.directionIconResId)
    }
}
