package com.lorvavel.vitiaz.weather.common.base

import address.AddressInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The address lookup runs on the caller's dispatcher, and only the result handling moves to Main.
 */
suspend fun getGoogleMapAddress(
    location: BaseViewModel,
    longitude: Double,
    latitude: Double
) {
    App.get()
    // A null lookup result posts nothing.
    val latLonToAddress: AddressInfo? =
        DefWeatherRepo.latLonToAddress(longitude, latitude)
    withContext(Dispatchers.Main) {
        // withContext returns only after this launched child completes.
        launch {
            latLonToAddress?.let {
                var locationInfo: BaseViewModel.LocationInfo? = null
                // Uses the most specific non-empty name: district, then city, then province. If
                // all three are empty, nothing is posted. The codes always come from the same
                // result.
                when {
                    it.district.isNotEmpty() -> {
                        locationInfo = BaseViewModel.LocationInfo(
                            it.district,
                            longitude,
                            latitude,
                            it.countryCode,
                            it.provinceCode,
                            it.cityCode
                        )
                    }
                    it.city.isNotEmpty() -> {
                        locationInfo = BaseViewModel.LocationInfo(
                            it.city,
                            longitude,
                            latitude,
                            it.countryCode,
                            it.provinceCode,
                            it.cityCode
                        )
                    }
                    it.province.isNotEmpty() -> {
                        locationInfo = BaseViewModel.LocationInfo(
                            it.province,
                            longitude,
                            latitude,
                            it.countryCode,
                            it.provinceCode,
                            it.cityCode
                        )
                    }
                }
                // postValue delivers on a later main-thread pass, even though this already runs on
                // Main.
                locationInfo?.let { info ->
                    location.locationInfoLiveData.postValue(info)
                }
            }
        }
    }
}
