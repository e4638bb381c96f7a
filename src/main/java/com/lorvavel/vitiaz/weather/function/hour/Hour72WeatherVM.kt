/*
 * Loads the hourly forecast for the current location and regroups its hours into per-day entries
 * for the hourly screen. loadData posts 0 to loadState and then, in a coroutine, resolves the
 * location, posts its provider name, fetches the weather, builds the day groups, and posts them to
 * hours before posting 2. A missing location or a missing weather result posts 1 and stops the
 * load.
 */
package com.lorvavel.vitiaz.weather.function.hour

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import kotlin.reflect.SharedHelpers

class Hour72WeatherVM : LocationViewModel() {
    val loadState = MutableLiveData(0)
    val provider = MutableLiveData<String>()
    val hours = MutableLiveData<List<HourWeatherBean>>()

    fun loadData() {
        setLoadState(0)
        viewModelScope.launch {
            val location = WeatherUtil.getCurrentLocationInfo()
            if (location == null) {
                setLoadState(1)
                return@launch
            }
            provider.postValue(location.provider.name())
            val weatherInfo = DefWeatherRepo.indexWeatherInfo(location.lon, location.lat, location.areaCode, location.idCode, location.province, location.city,location.district)
            if (weatherInfo == null) {
                setLoadState(1)
                return@launch
            }
            val list = mutableListOf<HourWeatherBean>()
            val hourWeatherBeans = weatherInfo.weaHourlies
            var hourWeatherBean: HourWeatherBean? = null
            var currentDate = ""
            // Hours are grouped by day; a new group starts whenever the date changes
            hourWeatherBeans.forEach {
                // A new day group starts on the first hour, or when SharedHelpers.y gives a different result
                // for this hour than for the group's first hour.
                if (hourWeatherBean == null || currentDate.isEmpty() || SharedHelpers.y(currentDate) != SharedHelpers.y(it.dataTime)) {
                    val pattern = SharedHelpers.N()
                    val application = App.getApp()
                    val weeks = application.resources.getStringArray(R.array.hour_weather_week_list)
                    // Only the leading yyyy-MM-dd part of dataTime is parsed, so every dataTime
                    // must begin with a date in that form.
                    val dayFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val displayFormat: DateFormat = SimpleDateFormat(pattern)
                    val date = dayFormat.parse(it.dataTime)
                    val formatDate = displayFormat.format(date)
                    val cal = Calendar.getInstance()
                    Date(date.time)
                    cal.time = date
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, so index runs from 0 to 6, and a
                    // Sunday picks weeks[0].
                    val index = cal.get(Calendar.DAY_OF_WEEK) - 1
                    // The group takes its heading, weather text, temperatures and code from its
                    // first hour, and it starts with an empty list that the loop fills.
                    hourWeatherBean = HourWeatherBean(
                        "${weeks[index.coerceAtLeast(0)]} $formatDate",
                        application.getString(WeatherResMapper.getWeatherRes(it.code, null, null, null).weatherType),
                        it.temperature.toString(),
                        it.realFeel.toString(),
                        it.code,
                        ArrayList()
                    )
                    // The group's first hour is kept as the point of comparison for the hours that
                    // follow.
                    currentDate = it.dataTime
                    list.add(hourWeatherBean!!)
                }
                // Every hour, including the one that opened a group, goes into the current group;
                // hours on two dates therefore yield two groups, in the order the hours arrived.
                hourWeatherBean!!.hourInfoList.add(it)
            }
            hours.postValue(list)
            setLoadState(2)
        }
    }

    private fun setLoadState(i: Int) {
        loadState.postValue(i)
    }
}
