package com.lorvavel.vitiaz.weather.common.base

import ai.response.AddressMessage
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The address lookup runs on the caller's dispatcher, and only the result handling moves to Main.
 * The server's address has no city or region codes: the city is its first line, the country
 * stands for the country code, and the province and city codes stay empty.
 */
suspend fun getGoogleMapAddress(
    location: LocationViewModel,
    longitude: Double,
    latitude: Double
) {
    App.get()
    // A null lookup result posts nothing.
    val latLonToAddress: AddressMessage? =
        DefWeatherRepo.latLonToAddress(longitude, latitude)
    withContext(Dispatchers.Main) {
        // withContext returns only after this launched child completes.
        launch {
            latLonToAddress?.let {
                var locationInfo: LocationViewModel.LocationInfo? = null
                // Uses the most specific non-empty name: district, then city, then province. If
                // all three are empty, nothing is posted. The codes always come from the same
                // result.
                when {
                    it.district.isNotEmpty() -> {
                        locationInfo = LocationViewModel.LocationInfo(
                            it.district,
                            longitude,
                            latitude,
                            countryCode = it.country,
                            provinceCode = "",
                            cityCode = ""
                        )
                    }
                    it.line1.isNotEmpty() -> {
                        locationInfo = LocationViewModel.LocationInfo(
                            it.line1,
                            longitude,
                            latitude,
                            countryCode = it.country,
                            provinceCode = "",
                            cityCode = ""
                        )
                    }
                    it.province.isNotEmpty() -> {
                        locationInfo = LocationViewModel.LocationInfo(
                            it.province,
                            longitude,
                            latitude,
                            countryCode = it.country,
                            provinceCode = "",
                            cityCode = ""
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
