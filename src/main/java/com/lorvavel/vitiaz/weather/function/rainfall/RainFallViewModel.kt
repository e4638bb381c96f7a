/*
 * Loads weather for the current location, splits its hourly entries into runs of consecutive days,
 * and reports progress through state. state is posted 0 when loading starts, 1 when there is no
 * location, no weather or no hours, and 2 after rainDays has been refilled. hourlyData gets a copy
 * of the full hourly list only when weather was found, and it is posted before the final state.
 */
package com.lorvavel.vitiaz.weather.function.rainfall

import ai.response.HourlyWeather
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.launch
import kotlin.reflect.SharedHelpers

class RainFallViewModel  : LocationViewModel(){
    /**
     * Not LiveData: readers find the new days here once state turns 2, and the list is cleared and
     * refilled rather than replaced.
     */
    val rainDays = ArrayList<RainDayBean>()
    val hourlyData = MutableLiveData<List<HourlyWeather>>()
    val state = MutableLiveData(0)
    fun loadData(){
        state.postValue(0)
        viewModelScope.launch {
            val locationBean = WeatherUtil.getCurrentLocationInfo()
            if(locationBean==null){
                setStatus(1)
                return@launch
            }
            val bean = DefWeatherRepo.indexWeatherInfo(locationBean.lon,locationBean.lat,locationBean.areaCode,
                locationBean.idCode,locationBean.province,locationBean.city,locationBean.district)
            if(bean==null){
                setStatus(1)
                return@launch
            }
            val originalList =bean.weaHourlies
            val groupList = ArrayList<RainDayBean>()
            var currentBean: RainDayBean? = null
            // Holds the dataTime of the current day's first entry; empty means no day has started
            // yet.
            var currentDate = ""
            // group the hourly entries by day
            for (hourly in originalList) {
                // A new day starts whenever SharedHelpers.y of this entry's time differs from that of the
                // current day's first entry. Only adjacent entries group together, so the input
                // order decides the days.
                if (currentBean == null || currentDate.isEmpty() ||
                    SharedHelpers.y(currentDate)!=SharedHelpers.y(hourly.dataTime))
                {
                    // Example: five entries whose SharedHelpers.y keys are D1, D1, D2, D2, D1 form
                    // three groups of 2, 2 and 1, because the last D1 follows D2.
                    currentBean = RainDayBean(
                        dateMd = SharedHelpers.w(hourly.dataTime, "MM/dd"),
                        week = SharedHelpers.x(hourly.dataTime, true)
                    )
                    groupList.add(currentBean)
                    currentDate = hourly.dataTime
                }
                // Runs for every entry, and the branch above has already set currentBean, so each
                // hour lands in exactly one group.
                currentBean?.hourInfoList?.add(hourly)
            }
            // toList posts a new list, so later changes to the bean's list are not seen by
            // observers.
            hourlyData.postValue(originalList.toList())
            // Empty only when weaHourlies is empty, since the first entry always opens a group.
            if(groupList.isEmpty()){
                setStatus(1)
            }else{
                rainDays.clear()
                rainDays.addAll(groupList)
                setStatus(2)
            }
        }
    }
    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * handles them, observers see only the last one.
     */
    fun setStatus(int: Int){
        state.postValue(int)
    }
}
