/*
 * Saves a GPS location through WeatherUtil.addGpsEntity on a background GlobalScope coroutine,
 * then switches to the main thread to run the caller's callback.
 */
package com.lorvavel.vitiaz.weather.util

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HomeUtil {
    fun loadGpsInfo(locationInfo: LocationViewModel.LocationInfo,onClickCall: () -> Unit){
        GlobalScope.launch {
            WeatherUtil.addGpsEntity(locationInfo)
            withContext(Dispatchers.Main){
                onClickCall.invoke()
            }
        }
    }

    fun loadGpsInfoForViewModel(
        viewModel: HomeViewModel,
        locationInfo: LocationViewModel.LocationInfo,
        onClickCall: () -> Unit
    ){
        GlobalScope.launch {
            // Read before the save, so it reflects the list as it was. An empty list gives true
            // and fires the callback; a null LiveData value gives null, and the callback is
            // skipped.
            val isRefreshData = viewModel.locationsLiveData.value?.isEmpty()
            WeatherUtil.addGpsEntity(locationInfo)
            withContext(Dispatchers.Main){
                if (isRefreshData == true){
                    onClickCall.invoke()
                }
            }
        }
    }
}
