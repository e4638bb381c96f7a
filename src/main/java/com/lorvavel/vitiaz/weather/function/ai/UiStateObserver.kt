/*
 * Applies the same kind-based dispatch to view-state changes on several screens. Kind 0 drives the
 * outfit planner's reload view from an integer state, and kind 1 rebinds every row of both
 * AddWeatherFragment adapters. Kind 2 moves the map marker to a location bean's coordinates, and
 * the remaining kinds set location or city-name text on the detail, 72-hour and news screens.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.gms.maps.model.LatLng
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity

// kind selects which screen and view this observer updates
class UiStateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val screen = target as AIOutfitPlannerActivity
                // 0: loading, 1: no network, 2: loaded
                when (value as Int?) {
                    0 -> {
                        screen.binding.reloadView.showLoading()
                    }
                    1 -> {
                        screen.binding.reloadView.showNotNetwork()
                    }
                    2 -> {
                        screen.binding.reloadView.visibility = View.GONE
                    }
                }
            }
            1 -> {
                val screen = target as AddWeatherFragment
                // The value is ignored; both lists are fully rebound, not updated row by row.
                screen.editAdapter.notifyDataSetChanged()
                screen.cityAdapter.notifyDataSetChanged()
            }
            2 -> {
                val screen = target as ChoosePointMapActivity
                val bean = value as HomeTitleLocationBean
                // The LatLng constructor clamps latitude to -90..90 and wraps longitude into
                // -180..180.
                screen.moveMarkerTo(LatLng(bean.lat, bean.lon))
            }
            3 -> {
                val screen = target as DetailWeatherActivity
                screen.binding.tvLocation.text = value as String?
            }
            4 -> {
                val screen = target as Hour72WeatherActivity
                screen.binding.localText.text = value as String?
            }
            else -> {
                // Every kind above 4 lands here, so any unlisted kind must pair with a
                // NewsMainActivity target.
                val screen = target as NewsMainActivity
                screen.binding.tvCityName.text = value as String?
            }
        }
    }

}
