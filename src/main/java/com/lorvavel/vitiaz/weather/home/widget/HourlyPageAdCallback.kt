package com.lorvavel.vitiaz.weather.home.widget

/** Runs after the hourly page's standalone ad (or when none shows): opens the hourly page. */
class HourlyPageAdCallback(private val view: HoursWeatherView) : () -> Unit {
    override fun invoke() {
        view.openHourlyPage()
    }
}
