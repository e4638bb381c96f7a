/*
 * Loads weather for the current location inside viewModelScope and publishes it through three
 * LiveData fields: loadState, weatherLiveData and providerName. loadData first marks loading, then
 * fetches the location, posts the provider name, queries DefWeatherRepo and finishes with either
 * the weather plus state 2 or state 1.
 */
package com.lorvavel.vitiaz.weather.function.detail

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.response.WeatherInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.launch

class DetailWeatherViewModel : LocationViewModel() {
    val loadState = MutableLiveData(0)
    val weatherLiveData = MutableLiveData<WeatherInfo>()
    val providerName = MutableLiveData<String>()
    fun loadData() {
        // Set before the coroutine starts so a reload shows the loading state again at once.
        setLoadState(0)
        viewModelScope.launch {
            val locationInfo = WeatherUtil.getCurrentLocationInfo()
            // Without a location no weather query is made and the screen is marked failed.
            if (locationInfo == null) {
                setLoadState(1)
                return@launch
            }
            providerName.postValue(locationInfo.provider.name())
            val info = DefWeatherRepo.indexWeatherInfo(
                locationInfo.lon,
                locationInfo.lat,
                if (TextUtils.isEmpty(locationInfo.areaCode)) "" else locationInfo.areaCode,
                if (TextUtils.isEmpty(locationInfo.idCode)) "" else locationInfo.idCode,
                if (TextUtils.isEmpty(locationInfo.province)) "" else locationInfo.province,
                if (TextUtils.isEmpty(locationInfo.city)) "" else locationInfo.city,
                if (TextUtils.isEmpty(locationInfo.district)) "" else locationInfo.district
            )

            if (info != null) {
                // The weather is posted before state 2, and a null result from the repository is
                // reported as failure.
                weatherLiveData.postValue(info)
                setLoadState(2)
            } else {
                setLoadState(1)
            }
        }
    }

    // 0: loading, 1: failed, 2: loaded
    fun setLoadState(state: Int) {
        // postValue lets the coroutine and the main thread both update the state; TaggedObserver
        // uses it to report failure on an empty daily list.
        loadState.postValue(state)
    }
}
