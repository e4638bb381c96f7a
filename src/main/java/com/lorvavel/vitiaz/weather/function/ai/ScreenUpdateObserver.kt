/*
 * Uses the same kind-based dispatch as the other observers to apply simpler updates. It sets the
 * outfit planner's location text and loads the city list into AddWeatherFragment's editor and
 * adapter. It also shows a location-failure toast on the map screen, switches the guide screen's
 * views between its three network states, and sets the wind screen's time label.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.view.View
import androidx.lifecycle.Observer
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.city.AddWeatherBean
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.util.Toaster

// kind selects which screen and view this observer updates
class ScreenUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val screen = target as AIOutfitPlannerActivity
                // A null value clears the text.
                screen.binding.tvLocation.text = value as String?
            }
            1 -> {
                val screen = target as AddWeatherFragment
                val list = value as MutableList<AddWeatherBean>
                // The editor is optional and is skipped when null, but the adapter below is still
                // updated.
                screen.cityEditor?.items = list
                // The adapter's cities are assigned from the view model before setList, so both
                // are in place when the rows rebind.
                screen.editAdapter.cities = screen.viewModel.homeTitles
                // Both branches call setList with the same list, so the list is applied whether or
                // not the adapter was empty.
                if (screen.editAdapter.data.isEmpty()) {
                    screen.editAdapter.setList(list)
                } else {
                    screen.editAdapter.setList(list)
                }
            }
            2 -> {
                val screen = target as ChoosePointMapActivity
                // The emitted value is ignored; any emission shows the toast.
                Toaster.showToast(screen, screen.getString(R.string.location_fail_tips))
            }
            3 -> {
                val screen = target as GuideSelectCityActivity
                // 0: loading, 1: no network, 2: loaded
                when (value as Int?) {
                    0 -> {
                        ProtoRequestConverter.t(screen.binding.group)
                        screen.binding.networkStateView.showLoading()
                    }
                    1 -> {
                        // For the no-network state, t is applied to the group and to the loading
                        // subgroup, and x to the state view and its no-network subgroup.
                        ProtoRequestConverter.t(screen.binding.group)
                        val networkStateView = screen.binding.networkStateView
                        ProtoRequestConverter.x(networkStateView)
                        ProtoRequestConverter.t(networkStateView.binding.groupLoading)
                        ProtoRequestConverter.x(networkStateView.binding.notNetworkGroup)
                    }
                    2 -> {
                        ProtoRequestConverter.x(screen.binding.group)
                        // GONE removes the state view from layout, so it takes no space once data
                        // has loaded.
                        screen.binding.networkStateView.visibility = View.GONE
                    }
                }
            }
            else -> {
                val screen = target as WindWeatherActivity
                screen.binding.tvTime.text = value as String?
            }
        }
    }

}
