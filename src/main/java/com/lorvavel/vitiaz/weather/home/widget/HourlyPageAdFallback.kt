package com.lorvavel.vitiaz.weather.home.widget

import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import kotlin.reflect.SharedHelpers

/** Runs when the hourly page's standalone ad shows: records it for the ad interval. */
class HourlyPageAdFallback(private val view: HoursWeatherView) : () -> Unit {
    override fun invoke() {
        AdsHelper.recordAdsShown(view.context, SharedHelpers.A0("hourly_weather_page_standalone"))
    }
}
