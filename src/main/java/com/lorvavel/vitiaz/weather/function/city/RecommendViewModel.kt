/*
 * Loads the data for the city recommendation screen on the IO dispatcher and publishes it through
 * LiveData. The saved titles supply the GPS entry and the area codes of cities already chosen. The
 * repository's index call then supplies the recommended list and a count value: 1 when the call
 * returns null and 2 otherwise.
 */
package com.lorvavel.vitiaz.weather.function.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ai.response.GeoMessage
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecommendViewModel : LocationViewModel() {

    val locationLiveData = MutableLiveData<HomeTitleLocationBean>()
    val selectedCitiesLiveData = MutableLiveData<Set<String>>()
    val cityListLiveData = MutableLiveData<List<GeoMessage>>()
    val selectedCountLiveData = MutableLiveData<Int>()
    /** True while the located place is being saved, so a second tap waits. */
    val editingLiveData = MutableLiveData(false)

    fun loadData() {
        // All work runs off the main thread, so every result is published with postValue rather
        // than by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            val allTitles = WeatherUtil.getAllTitlesInner()
            // If the scope was cancelled while titles were read, nothing is posted.
            if (!isActive) {
                return@launch
            }
            val cities = mutableSetOf<String>()
            allTitles.forEach { bean ->
                if (bean.isGps()) {
                    // With postValue, only the last GPS bean posted before the main thread runs is
                    // delivered.
                    locationLiveData.postValue(bean)
                } else if (bean.isCity()) {
                    cities.add((bean.provider as CityProvider).bean.areaCode)
                }
            }
            // An empty set is never posted, so observers keep whatever value they already had.
            if (cities.size > 0) {
                selectedCitiesLiveData.postValue(cities)
            }
            val itemList = DefWeatherRepo.indexCityInfo()
            if (itemList == null) {
                // A present result posts 2 even when its items are null and no list is posted.
                selectedCountLiveData.postValue(1)
            } else {
                val items = itemList.items
                if (items != null) {
                    // 创建空列表
                    val list = mutableListOf<GeoMessage>()
                    // The identity mapping copies the items unchanged into a new mutable list.
                    items.mapTo(list) { item ->
                        item
                    }
                    cityListLiveData.postValue(list)
                }
                selectedCountLiveData.postValue(2)
            }
        }
    }
}
