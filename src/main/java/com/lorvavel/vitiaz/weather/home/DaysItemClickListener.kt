/*
 * Opens the detail weather activity when an item in the days weather view is tapped.
 */
package com.lorvavel.vitiaz.weather.home

import android.content.Intent
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.home.widget.DaysWeatherView

class DaysItemClickListener(private val fragment: WeatherFragment) : DaysWeatherView.OnDaysItemClickListener {
    override fun onItemClick() {
        // Ignores a tap while the fragment is detached, because requireContext would throw without
        // a context.
        if (fragment.context != null) {
            val context = fragment.requireContext()
            context.startActivity(Intent(context, DetailWeatherActivity::class.java))
        }
    }
}
