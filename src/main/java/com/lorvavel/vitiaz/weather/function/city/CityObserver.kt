/*
 * Routes LiveData updates to one of four screens chosen by kind. Kind 0 picks which fragment
 * ChooseCityActivity opens, kind 1 fills the recommended-city list, and kind 2 or any other value
 * drives a loading or no-network state view. The target must be the screen that matches kind, or
 * the casts throw ClassCastException.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.view.View
import androidx.lifecycle.Observer
import app.binding.AbstractWeatherDetailBinding
import app.binding.RefreshListBindingBase
import app.binding.WeatherMainBaseBinding
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.home.details.DetailFragment

/**
 * 合并多个 LiveData 回调的统一 Observer，通过 [kind] 区分不同的观察目标。
 */
class CityObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // ChooseCityActivity
                val b = target as ChooseCityActivity
                val cities = value as Set<*>
                // The checks run in order. Either intent flag opens the recommendations, as does
                // an empty city set without location permission; any other case opens the add-city
                // screen.
                if (b.intent.getBooleanExtra("key_add_city", false)) {
                    b.showRecommendFragment()
                } else if (b.intent.getBooleanExtra("key_disable_add_city", false)) {
                    b.showRecommendFragment()
                } else if (cities.isEmpty() && !b.checkLocationPermission()) {
                    b.showRecommendFragment()
                } else {
                    b.showFragmentForType(ChooseCityActivity.CityType.ADD_CITY)
                }
            }
            1 -> { // RecommendChooseFragment
                val b = target as RecommendChooseFragment
                // The value must be a List; its elements are handed to the adapter untyped.
                val cityInfos = value as List<Any>
                val binding = b.binding as WeatherMainBaseBinding
                ProtoRequestConverter.x(binding.leftLinearLayout)
                ProtoRequestConverter.x(binding.recyclerView)
                // Replaces the adapter's whole list with the new entries.
                b.cityAdapter.setList(cityInfos)
            }
            2 -> { // NewsContentFragment
                val b = target as NewsContentFragment
                val status = value as Int?
                val state = b.binding as RefreshListBindingBase
                // A null status, or any value other than 0, 1 or 2, leaves the state view as it
                // is.
                when (status) {
                    0 -> state.networkStateView.showLoading()
                    1 -> state.networkStateView.showNotNetwork()
                    2 -> state.networkStateView.visibility = View.GONE
                }
            }
            else -> { // DetailFragment
                val b = target as DetailFragment
                val status = value as Int?
                val state = b.binding as AbstractWeatherDetailBinding
                // Uses the same status mapping as the news case, and a null status likewise
                // changes nothing.
                when (status) {
                    0 -> state.stateView.showLoading()
                    1 -> state.stateView.showNotNetwork()
                    2 -> state.stateView.visibility = View.GONE
                }
            }
        }
    }

}
