/*
 * One Observer class serves several screens, and type picks both the class owner is cast to and
 * how the value is read. Types 2 to 4 read the value as a load state: 0 shows loading, 1 shows the
 * no-network view, 2 hides the state view. Null or any other number matches no branch. A type that
 * does not match the real owner or value class throws ClassCastException on the cast.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.view.View
import androidx.lifecycle.Observer
import coil.request.ProtoRequestConverter
import com.google.android.gms.maps.model.LatLng
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.home.WeatherFragment

/**
 * Observer shared by several screens; [type] selects the screen that registered it.
 */
class ChangeObserver(private val owner: Any, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            // Type 0 takes no action on any value.
            0 -> {
            }
            1 -> {
                owner as ChoosePointMapActivity
                // A null value throws here, because the cast is to a non-null type.
                val bean = t as HomeTitleLocationBean
                owner.moveMarkerTo(LatLng(bean.lat, bean.lon))
            }
            2 -> {
                owner as DetailWeatherActivity
                // The cast to Int? lets null through, and null matches none of the branches.
                when (t as Int?) {
                    0 -> {
                        owner.binding.loadPageView.showLoading()
                    }
                    1 -> {
                        owner.binding.loadPageView.showNotNetwork()
                    }
                    2 -> {
                        owner.binding.loadPageView.visibility = View.GONE
                    }
                }
            }
            3 -> {
                owner as Hour72WeatherActivity
                when (t as Int?) {
                    0 -> {
                        owner.binding.networkStateView.showLoading()
                    }
                    1 -> {
                        owner.binding.networkStateView.showNotNetwork()
                    }
                    2 -> {
                        owner.binding.networkStateView.visibility = View.GONE
                    }
                }
            }
            4 -> {
                owner as NewsMainActivity
                when (t as Int?) {
                    0 -> {
                        // INVISIBLE hides the content but keeps its layout space while the state
                        // view shows.
                        owner.binding.contentGroup.visibility = View.INVISIBLE
                        owner.binding.networkStateView.showLoading()
                    }
                    1 -> {
                        owner.binding.contentGroup.visibility = View.INVISIBLE
                        owner.binding.networkStateView.showNotNetwork()
                    }
                    2 -> {
                        ProtoRequestConverter.x(owner.binding.contentGroup)
                        owner.binding.networkStateView.visibility = View.GONE
                    }
                }
            }
            else -> {
                // Any type other than 0 to 4 treats owner as WeatherFragment and ends its
                // pull-to-refresh, ignoring the value.
                owner as WeatherFragment
                owner.binding.refreshLayout.finishRefresh()
            }
        }
    }
}
