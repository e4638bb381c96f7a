/*
 * Binds one day row of the hourly list: it shows the day's heading and fills a nested list with
 * that day's hours, and it creates the nested adapter only the first time a row view is bound.
 */
package com.lorvavel.vitiaz.weather.function.hour

import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.AbstractWeatherDateRecyclerBinding
import com.lorvavel.vitiaz.R
import weather.home.adapter.BindingAdapter

class DayAdapter : BindingAdapter<HourWeatherBean, AbstractWeatherDateRecyclerBinding>(R.layout.item_weather_72_day) {
    override fun bindItem(binding: AbstractWeatherDateRecyclerBinding, item: HourWeatherBean) {
        val bean = item
        binding.dateText.text = bean.date
        // A recycled row already holds an HourAdapter, so its items are replaced in place and no
        // new adapter is built.
        val currentAdapter = binding.recyclerView.adapter
        // Both focus flags are cleared so the nested list cannot take focus inside its row.
        binding.recyclerView.isFocusable = false
        binding.recyclerView.isFocusableInTouchMode = false
        if (currentAdapter is HourAdapter) {
            currentAdapter.setNewInstance(bean.hourInfoList)
        } else {
            HourAdapter().also {
                it.setNewInstance(bean.hourInfoList)
                binding.recyclerView.adapter = it
                // 关闭 change 动画
                (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.let { animator ->
                    animator.supportsChangeAnimations = false
                }
            }
        }
    }
}
