/*
 * Loads the cities' weather on the IO dispatcher and publishes it through loadState and cityList
 * for GuideSelectCityActivity. loadState goes from 0 to 1 when the repository returns null or no
 * groups, and to 2 when groups exist. cityList then receives one RecordMessage for each group that
 * has items, with featured ones placed first.
 */
package com.lorvavel.vitiaz.weather.function.splash

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import ai.response.RecordMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * yyyy-MM-dd with Latin digits, so that today's date can be compared as a string with
 * item.subtitle (the record's date).
 */
private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd", Locale.US) }

class GuideSelectCityViewModel : LocationViewModel() {

    /**
     * 0 while loading, 1 on failure, 2 once groups are present. It starts at 0 so a new observer
     * sees the loading state at once.
     */
    val loadState = MutableLiveData(0)
    val cityList = MutableLiveData<List<RecordMessage>>()

    /**
     * Each call resets loadState to 0 and starts a new request in viewModelScope, which is
     * cancelled when the ViewModel is cleared.
     */
    fun retryLoadData() {
        loadState.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            // the network tag is read here, its value is not used
            App.TAG_NETWORK
            val citiesWeather = DefWeatherRepo.getCitiesWeather()
            withContext(Dispatchers.Main) {
                if (citiesWeather == null) {
                    loadState.postValue(1)
                    return@withContext
                }
                val list = mutableListOf<RecordMessage>()
                val groups = citiesWeather.groups
                if (groups == null) {
                    loadState.postValue(1)
                    return@withContext
                }
                // postValue delivers later, while cityList.value below is set at once, so
                // observers may receive the new list before they see state 2.
                loadState.postValue(2)
                groups.forEach {
                    val weatherMetaList = it.items
                    var weatherMeta: RecordMessage? = null
                    // today's entry, or the last one if none matches today
                    if (!weatherMetaList.isNullOrEmpty()) {
                        // Example: items dated yesterday, today and tomorrow stop at today's item.
                        // If none matches, weatherMeta ends on the last item. A null or empty
                        // items list leaves it null, and that group is skipped.
                        for (item in weatherMetaList) {
                            weatherMeta = item
                            val today = dateFormat.format(Date())
                            if (today == item.subtitle) {
                                break
                            }
                        }
                    }
                    weatherMeta?.also { weatherMeta2 ->
                        if (weatherMeta2.featured) {
                            // Inserting at 0 places featured entries first, in reverse group
                            // order: featured groups A then B give [B, A, then non-featured
                            // entries in order].
                            list.add(0, weatherMeta2)
                        } else {
                            list.add(weatherMeta2)
                        }
                    }
                }
                // Set directly because this block runs on Main. An empty list is still published
                // when no group has items.
                cityList.value = list
            }
        }
    }

}
