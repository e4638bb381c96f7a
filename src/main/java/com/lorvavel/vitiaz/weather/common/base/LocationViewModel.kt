/*
 * Finds the device's position with the fused location provider, reverse-geocodes it and posts the
 * result or an error to LiveData for observers. requestLocation() first reads the cached last
 * location. If one exists, it goes to getGoogleMapAddress. If the cache is empty, it asks for live
 * updates, and locationCallback stops those updates at the first fix and calls requestLocation()
 * again, which should then find a cached location. Errors and results are posted with postValue,
 * so callers may start the flow from any thread. onCleared() stops pending updates when the
 * ViewModel is destroyed.
 */
package com.lorvavel.vitiaz.weather.common.base

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.lorvavel.vitiaz.weather.App
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LocationViewModel : ViewModel() {
    var locationClient: FusedLocationProviderClient? = null
    val contextLiveData = MutableLiveData<Context?>()
    val locationInfoLiveData = MutableLiveData<LocationInfo>()
    val errorLiveData = MutableLiveData<LocationError>()

    fun requestLocation() {
        val app = App.instance
        // A new client replaces the stored one on each call, including the re-entry from
        // locationCallback, which is why updates are removed before requestLocation() is called
        // again.
        locationClient = LocationServices.getFusedLocationProviderClient(app)
        // Only when both permissions are denied is an error posted; either grant is enough to go
        // on.
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            errorLiveData.postValue(LocationError(message = "null Permission"))
            return
        }

        // A Task listener with no executor runs on the main thread, so Looper.myLooper() below
        // returns the main looper.
        locationClient?.lastLocation?.addOnCompleteListener(object :
            OnCompleteListener<Location> {
            override fun onComplete(task: Task<Location>) {
                if (task.isSuccessful) {
                    val locat = task.result
                    if (locat != null) {
                        getGoogleMapAddress(locat.longitude, locat.latitude)
                    } else {
                        // No cached location yet: ask for fresh updates
                        val app = App.instance
                        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            val locationRequest = LocationRequest()
                            // The 10 s interval and 5 s fastest interval matter only until the
                            // first fix, because the callback then stops the updates.
                            locationRequest.setInterval(10000)
                            locationRequest.setFastestInterval(5000)
                            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            locationClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                        }
                    }
                } else {
                    // A failed lookup of the last location posts an error with message "null", and
                    // no live updates are requested.
                    errorLiveData.postValue(LocationError(message = "null"))
                }
            }

        })
    }

    /**
     * Longitude comes first here, while Geocoder.getFromLocation takes latitude first, so the
     * arguments are swapped back in that call.
     */
    private fun getGoogleMapAddress(longitude: Double, latitude: Double) {
        viewModelScope.launch {
            // Reverse-geocodes the coordinates off the main thread
            val address = withContext(Dispatchers.IO) {
                runCatching {
                    // At most one address is asked for, and any exception, such as a missing
                    // network or an out-of-range coordinate, becomes null through runCatching.
                    Geocoder(App.instance, Locale.getDefault()).getFromLocation(latitude, longitude, 1)?.firstOrNull()
                }.getOrNull()
            }
            // When no address is found, the coordinates are dropped and only the error is posted.
            if (address == null) {
                errorLiveData.postValue(LocationError(message = "null"))
                return@launch
            }
            // Both name and city come from the locality, missing parts become empty strings, and
            // both codes are always empty.
            locationInfoLiveData.postValue(
                LocationInfo(
                    name = address.locality ?: "",
                    lon = longitude,
                    lat = latitude,
                    province = address.adminArea ?: "",
                    city = address.locality ?: "",
                    district = address.subLocality ?: "",
                    countryCode = address.countryCode ?: "",
                    provinceCode = "",
                    cityCode = ""
                )
            )
        }
    }

    val locationCallback: LocationCallback = object : LocationCallback() {

        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // A result without a location is ignored, so updates keep coming until one arrives.
            if (locationResult.lastLocation != null) {
                locationClient?.removeLocationUpdates(locationCallback)
                requestLocation()
            }
        }
    }

    /**
     * removeLocationUpdates stops any update request still pending, and setting the value directly
     * is allowed because onCleared runs on the main thread.
     */
    override fun onCleared() {
        locationClient?.removeLocationUpdates(locationCallback)
        contextLiveData.value = null
        super.onCleared()
    }

    /**
     * The province, city and district fields have defaults, while the country, province and city
     * codes must be passed in.
     */
    data class LocationInfo(val name: String, val lon: Double, val lat: Double,
                            var province: String = "", var city: String = "", var district: String = "",
                            var countryCode: String, var provinceCode: String, var cityCode: String)

    /**
     * Every error posted in this class keeps the default code 0, so only the message tells the
     * cases apart.
     */
    data class LocationError(val code: Int = 0, val message: String)
}
