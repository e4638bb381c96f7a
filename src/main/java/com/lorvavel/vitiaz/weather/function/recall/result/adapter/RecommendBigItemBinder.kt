/*
 * Binds a large recommendation card, filling its title, image and button text from the item.
 * Tapping the button text starts the recall flow for the item's function type through openRecall.
 */
package com.lorvavel.vitiaz.weather.function.recall.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.AbstractRecallResultBinding
import com.lorvavel.vitiaz.R
import weather.bean.WeatherRecommendBigBean

class RecommendBigItemBinder: ResultItemBinder<WeatherRecommendBigBean, AbstractRecallResultBinding>() {

    override fun bindItem(binding: AbstractRecallResultBinding, item: WeatherRecommendBigBean) {
        binding.resultText.text = item.btn
        binding.titleText.text = item.title
        binding.imageView.setImageResource(item.iconResId)

        // A new listener is made on every bind and holds this item, so a recycled view opens the
        // item it shows now.
        binding.resultText.setOnClickListener(RecommendItemClickListener(this, item))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): AbstractRecallResultBinding {
        return DataBindingUtil.inflate(inflater, R.layout.adapter_weather_result_recommend_big, parent, false)
    }
}
