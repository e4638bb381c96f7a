package com.lorvavel.vitiaz.weather.home.widget

import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import kotlin.reflect.p_2

/** Runs when the hourly page's standalone ad shows: records it for the ad interval. */
class HourlyPageAdFallback(private val view: HoursWeatherView) : () -> Unit {
    override fun invoke() {
        AdsHelper.recordAdsShown(view.context, p_2.A0("hourly_weather_page_standalone"))
    }
}
