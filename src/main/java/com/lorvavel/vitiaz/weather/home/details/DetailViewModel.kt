/*
 * Loads weather for a location and reports progress through indexLive. It posts 0 when a load
 * starts, 1 when the location is missing or the repository returns null, and 2 after the weather
 * has been posted. The provider name goes to providerLive before the fetch. All posts use
 * postValue from a coroutine in viewModelScope, so the work is cancelled with the view model.
 */
package com.lorvavel.vitiaz.weather.home.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import kotlinx.coroutines.launch
import ai.response.WeatherInfo

class DetailViewModel : LocationViewModel() {

    val indexLive = MutableLiveData<Int>(0)

    val weatherInfoLive = MutableLiveData<WeatherInfo>()

    val providerLive = MutableLiveData<String>()

    fun postIndex(index: Int) {
        indexLive.postValue(index)
    }

    fun loadData(location: HomeTitleLocationBean?) {
        postIndex(0)
        viewModelScope.launch {
            if (location == null) {
                postIndex(1)
                return@launch
            } else {
                // Asserts the location has a provider; a missing one throws inside the coroutine.
                providerLive.postValue(location.provider!!.name())
                val weatherInfo = DefWeatherRepo.indexWeatherInfo(
                    location.lon, location.lat, location.areaCode,
                    location.idCode, location.province,
                    location.city, location.district
                )
                // A null result leaves the previously posted weather in place.
                weatherInfo?.let { weatherInfoLive.postValue(it) }
                postIndex(if (weatherInfo != null) 2 else 1)
            }
        }
    }
}
