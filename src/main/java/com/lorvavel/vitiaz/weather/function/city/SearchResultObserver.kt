/*
 * Applies two kinds of LiveData results, chosen by type. Type 0 shows a SearchCityFragment's
 * search results. Any other type fills a WindWeatherActivity's day list, chart settings, daily
 * summary and current wind speed.
 */
package com.lorvavel.vitiaz.weather.function.city

import androidx.lifecycle.Observer
import app.binding.WindWeatherBinding
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.function.wind.WindDayBean
import com.lorvavel.vitiaz.weather.function.wind.WindViewModel
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import kotlin.reflect.SharedHelpers

class SearchResultObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val fragment = target as SearchCityFragment
                // The pair holds the query the results were made for and the results themselves; a
                // null input text gives null, which never equals that query, so nothing is shown
                // then.
                val pair = data as Pair<String, List<SearchCityViewModel.SearchResult>>
                // only show results that still match the current input
                if (fragment.binding.etInput.text?.toString() == pair.first) {
                    fragment.adapter.setList(pair.second)
                }
            }

            else -> {
                val activity = target as WindWeatherActivity
                val daytime = data as List<WindDayBean>
                activity.dayAdapter.setList(daytime)

                val binding = activity.binding as WindWeatherBinding
                binding.windWaveLine.run {
                    val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                    setYDataListUnit(unit)
                    setNoDataDesc(R.string.wind_no_data_new)
                }
                // Reads the selected day back from the adapter after setList, so selectedDay must
                // be a valid index into the new list.
                val windDay = activity.dayAdapter.data[activity.selectedDay]
                binding.tvDailySummary.text = windDay.dailySummary
                (activity.viewModel as WindViewModel).updateWaveLine(windDay.hourInfoList)
                binding.tvTime.text = ""

                // The first hour of the selected day supplies the speed shown, and first() throws
                // if that day's hour list is empty.
                val hourlyWeather = windDay.hourInfoList.first()

                val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                // The speed is converted into the same unit label set on the chart above, so the
                // text and the chart agree.
                val speed = hourlyWeather.windSpeed.convertWindSpeed(unit)

                binding.tvWindSpeed.text = activity.buildWindText(
                    speed.toString(),
                    unit,
                    SharedHelpers.Q(hourlyWeather.windDirection)
                )
            }
        }


    }
}
