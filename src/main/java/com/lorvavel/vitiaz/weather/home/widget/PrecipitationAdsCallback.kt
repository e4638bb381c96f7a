package com.lorvavel.vitiaz.weather.home.widget

/** Runs after the precipitation page's standalone ad (or when none shows): opens the page. */
class PrecipitationAdsCallback(private val view: PrecipitationWeatherView) : () -> Unit {
    override fun invoke() {
        view.openRainfallPage()
    }
}
