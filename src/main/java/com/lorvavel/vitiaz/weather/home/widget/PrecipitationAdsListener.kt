package com.lorvavel.vitiaz.weather.home.widget

import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import kotlin.reflect.SharedHelpers

/** Runs when the precipitation page's standalone ad shows: records it for the ad interval. */
class PrecipitationAdsListener(private val view: PrecipitationWeatherView) : () -> Unit {
    override fun invoke() {
        AdsHelper.recordAdsShown(view.context, SharedHelpers.A0("precititation_page_standalone"))
    }
}
