/*
 * Loads weather for a city on the IO dispatcher and publishes it through LiveData. When the city
 * matches the default weather node, it also refreshes the cached default weather and the resident
 * notification. The fragment calls loadWeatherData and observes weatherInfo and refreshing.
 */
package com.lorvavel.vitiaz.weather.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import ai.response.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherViewModel : LocationViewModel() {

    val weatherInfo = MutableLiveData<WeatherInfo>()

    val refreshing = MutableLiveData<Boolean>()

    var currentCity: HomeTitleLocationBean? = null
    fun loadWeatherData(cityBean: HomeTitleLocationBean, isForceRefresh: Boolean) {
        currentCity = cityBean
        viewModelScope.launch(Dispatchers.IO) {
            App.instance
            val resultInfo = DefWeatherRepo.indexWeatherInfo(
                cityBean.lon, cityBean.lat, cityBean.areaCode,
                cityBean.idCode, cityBean.province, cityBean.city,
                cityBean.district
            )
            // LiveData.value may only be set on the main thread, so results are handed back on
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                // Refresh the cached weather and notification when this city is the default one
                launch {
                    // The match compares longitude only, and a null result leaves the cache
                    // untouched. Because this block is queued on Main, it runs after the LiveData
                    // updates below, and withContext waits for it before finishing.
                    WeatherUtil.getDefaultWeatherNode()?.apply {
                        if (lon == cityBean.lon && resultInfo != null) {
                            WeatherUtil.cachedWeather = resultInfo
                            WeatherUtil.cachedCode = this.provider.name()
                            WeatherSettings.saveWeatherNotification()
                            ResidentNotificationHelper.refreshNotification(App.instance)
                        }
                    }
                }
                // Set to true after every finished load, including one that returned null.
                refreshing.value = true
                // Publishes only a non-null result, and only when it differs by equals from the
                // current value or isForceRefresh is true, so an unchanged forced reload still
                // notifies observers.
                if (weatherInfo.value != resultInfo || isForceRefresh) {
                    resultInfo?.also {
                        weatherInfo.value = it
                    }
                }
            }
        }

    }

}
