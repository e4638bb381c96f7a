/*
 * Fetches the index weather on the IO dispatcher. Only when no notification data has been saved
 * yet, it caches the result in WeatherUtil, saves it through WeatherSettings and posts the
 * resident notification. The fetch uses zero coordinates and empty strings, and a null result
 * leaves everything unchanged.
 */
package com.lorvavel.vitiaz.weather.function.notification

import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

object PreloadResidentNotificationData {
    @JvmStatic
    fun preloadData() {
        GlobalScope.launch(Dispatchers.IO) {
            App.instance
            val repository = DefWeatherRepo
            val indexWeatherInfo =
                repository.indexWeatherInfo(0.0, 0.0, "", "", "", "", "")
            val notificationData = WeatherSettings.notificationData
            // The fetch above has already run by this point; saved data only stops the caching and
            // the notification.
            if (notificationData != null) {
                return@launch
            }
            indexWeatherInfo?.let {
                WeatherUtil.cachedWeather = it
                val locationName = it.location.region
                WeatherUtil.cachedCode = locationName
                // The cache fields are set first, so anything these two calls read from
                // WeatherUtil sees this fetch.
                WeatherSettings.saveWeatherNotification()
                ResidentNotificationHelper.showResidentNotification()
            }
        }

    }
}
