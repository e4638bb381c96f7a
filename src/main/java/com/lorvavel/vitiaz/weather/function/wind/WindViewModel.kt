/*
 * Loads the current location's forecast, splits its hourly entries into per-day beans, and turns
 * one day's hours into 25-point chart data for the wave line. loadData posts loadState 0, then 1
 * on any failure or empty result, or posts dayList followed by 2 on success. updateWaveLine takes
 * a day's hour list and posts waveLine and hasEnoughHours. All results go out through postValue,
 * so observers receive them later on the main thread.
 */
package com.lorvavel.vitiaz.weather.function.wind

import android.text.SpannableStringBuilder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.response.HourlyWeather
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.wind.widget.WindWaveLine
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.launch

class WindViewModel : LocationViewModel() {
    val loadState = MutableLiveData<Int>(0)
    val dayList = MutableLiveData<MutableList<WindDayBean>>()
    val waveLine = MutableLiveData<WindWaveLine.WindChartData>()
    /**
     * True when 18 or more leading slots were padded, that is, when the day has six or fewer
     * hours.
     */
    val hasEnoughHours = MutableLiveData<Boolean>()

    val windSpeedText = MutableLiveData<SpannableStringBuilder>()
    val timeText = MutableLiveData<String>()

    companion object {
        private const val ITEM_CNT = 24
        private const val MAX_WIDTH = 16
    }

    /**
     * Fills 24 slots ending at the list's last hour and adds one more copy of the last hour,
     * giving 25 values to match the 25 labels 00 to 24. Speeds above 16 are clamped to 16, and
     * flags mark padded slots false. For example, 6 hours give 18 padded copies of the first hour,
     * then the 6 real hours, then the repeat, 25 in all.
     */
    fun updateWaveLine(hourInfoList: MutableList<HourlyWeather>) {
        // An empty list returns without posting, so observers keep the previous chart.
        if(hourInfoList.size <= 0) {
            return
        }
        val width = MAX_WIDTH

        val dataList = arrayListOf<Float>()
        val flagList = arrayListOf<Boolean>()
        val iconResIds = arrayListOf<Int>()
        // Missing leading hours are padded with the first hour's values
        val leftNum = ITEM_CNT - hourInfoList.size
        for (i in 0 until leftNum) {
            val windSpeed = hourInfoList.first().windSpeed.toFloat()
            iconResIds.add(SharedHelpers.P(hourInfoList.first().windDirection))
            dataList.add(if (windSpeed > width) width.toFloat() else windSpeed)
            flagList.add(false)
        }
        for (item in hourInfoList) {
            val windSpeed = item.windSpeed.toFloat()
            iconResIds.add(SharedHelpers.P(item.windDirection))
            dataList.add(if (windSpeed > width) width.toFloat() else windSpeed)
            flagList.add(true)
        }
        val windSpeed = hourInfoList.last().windSpeed.toFloat()
        iconResIds.add(SharedHelpers.P(hourInfoList.last().windDirection))
        dataList.add(if (windSpeed > width) width.toFloat() else windSpeed)
        flagList.add(true)

        val labels = arrayListOf<String>()
        for (i in 0 .. 9) {
            labels.add("0$i")
        }
        for (i in 10 .. ITEM_CNT) {
            labels.add("$i")
        }

        val chartData = WindWaveLine.WindChartData()
        chartData.values = dataList
        chartData.labels = labels
        chartData.flags = flagList
        chartData.iconResIds = iconResIds
        waveLine.postValue(chartData)
        hasEnoughHours.postValue(leftNum >= 18)
    }

    fun loadData() {
        loadState.postValue(0)
        viewModelScope.launch {
            val cur = WeatherUtil.getCurrentLocationInfo()
            if(cur == null) {
                loadState.postValue(1)
                return@launch
            }

            val data = DefWeatherRepo.indexWeatherInfo(
                cur.lon,
                cur.lat,
                cur.areaCode,
                cur.idCode,
                cur.province,
                cur.city,
                cur.district,
            )
            if (data != null) {
                val hours = data.weaHourlies
                val days = data.weaDailies

                val list = mutableListOf<WindDayBean>()
                var lastdTime = ""
                var curDayBean : WindDayBean? = null
                // Hourly entries are grouped into one bean per day
                hours.forEach { hourBean ->

                    val isSameDay = curDayBean != null && lastdTime.isNotEmpty()
                            && SharedHelpers.y(lastdTime) ==
                            SharedHelpers.y(hourBean.dataTime)
                    // A new bean starts when this hour's SharedHelpers.y value differs from the first hour
                    // of the current bean. Hours are expected grouped by day: if a day reappears
                    // later, it gets a second bean.
                    if(!isSameDay) {
                        val dateStr = SharedHelpers.w(hourBean.dataTime, SharedHelpers.N())
                        val week = SharedHelpers.x(hourBean.dataTime, true)
                        var digest = ""
                        // Scans every day: when several match, the last match wins, and with none
                        // the summary stays empty. The summary uses this first hour's speed and
                        // direction, with the larger of rating and price placed before the
                        // smaller.
                        days.forEach { day ->
                            if(SharedHelpers.y(hourBean.dataTime) ==
                                SharedHelpers.y(day.notes)) {
                                digest = App.getApp().resources.getString(
                                    R.string.daily_summary_desc,
                                    hourBean.windSpeed.toString(),
                                    SharedHelpers.Q(hourBean.windDirection),
                                    day.rating.coerceAtLeast(day.price).toString(),
                                    day.rating.coerceAtMost(day.price).toString(),
                                )
                            }
                        }

                        curDayBean = WindDayBean(dateStr, week, digest, mutableListOf())
                        lastdTime = hourBean.dataTime
                        // The !! is needed because curDayBean is a var captured by the lambda, so
                        // Kotlin can't smart-cast it. A bean is created before its first hour is
                        // added, so it is never null here and each bean holds at least one hour.
                        list.add(curDayBean!!)
                    }
                    curDayBean!!.hourInfoList.add(hourBean)
                }

                // An empty hour list leaves no beans and is treated as a failure.
                if(list.isEmpty()) {
                    loadState.postValue(1)
                }else {
                    dayList.postValue(list)
                    loadState.postValue(2)
                }
            }else {
                loadState.postValue(1)
            }
        }
    }
}
