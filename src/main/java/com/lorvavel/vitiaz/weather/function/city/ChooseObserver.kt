/*
 * Another shared Observer in which wantedState picks the owner class and the value type. The value
 * is cast without checks, so a null or mismatched value throws. States cover choosing a city,
 * styling the current location row, news paging, recall results and the wind chart.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.function.recall.result.WeatherRecallResultActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.function.wind.widget.WindWaveLine

class ChooseObserver(private val owner: Any, private val wantedState: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (wantedState) {
            0 -> {
                val activity = owner as ChooseCityActivity

                // Only false shows the recommend fragment; true leaves the screen unchanged, and
                // null throws on the cast.
                if (!(it as Boolean)) {
                    activity.showRecommendFragment()
                }
            }
            1 -> {
                val owner = owner as RecommendChooseFragment
                it as HomeTitleLocationBean

                owner.binding.leftText.setTextColor(Color.BLACK)
                owner.binding.iconView.setImageResource(R.drawable.icon_position)
                // The 16 dp margin is converted to pixels for the owner's screen density.
                owner.setLocationMargin(SystemInfo.dpToPx(owner.requireContext(), 16))
                owner.binding.rightLinearLayout.background =
                    AppCompatResources.getDrawable(owner.requireContext(), R.drawable.bg_common_card)
                // The label shows the name of the bean's provider.
                owner.binding.leftText.text = it.provider.name()
            }
            2 -> {
                val newsContentFragment = owner as NewsContentFragment

                // The boolean is passed directly as the refresh layout's no-more-data state.
                newsContentFragment.binding.refreshLayout.setNoMoreData(it as Boolean)
            }
            3 -> {
                val activity = owner as WeatherRecallResultActivity
                @Suppress("UNCHECKED_CAST")
                val data = it as List<Any>
                // The whole list is replaced, so notifyDataSetChanged redraws every row.
                activity.adapter.items = data
                activity.adapter.notifyDataSetChanged()
            }
            else -> {
                // Any state other than 0 to 3 treats owner as WindWeatherActivity and draws the
                // value as wind chart data.
                owner as WindWeatherActivity
                it as WindWaveLine.WindChartData
                owner.binding.windWaveLine.setWindData(it)
            }
        }
    }
}
