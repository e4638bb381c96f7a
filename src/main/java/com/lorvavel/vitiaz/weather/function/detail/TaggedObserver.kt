/*
 * A single Observer whose type picks both the host it casts target to and the meaning of value: 0
 * fills the daily forecast screen, 1 the 72-hour list, 2 the news category tabs, and any other
 * value handles a location result for WeatherFragment. The casts are unchecked, so pairing a type
 * with the wrong host or value type throws ClassCastException on the first update.
 */
package com.lorvavel.vitiaz.weather.function.detail

import android.graphics.Typeface
import androidx.lifecycle.Observer
import ai.response.WeatherInfo
import app.news.NewsCategory
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.HourWeatherBean
import com.lorvavel.vitiaz.weather.function.news.NewsMainActivity
import com.lorvavel.vitiaz.weather.function.news.TabWidthPreDrawListener
import com.lorvavel.vitiaz.weather.home.HomeLoadAction
import com.lorvavel.vitiaz.weather.home.WeatherFragment
import com.lorvavel.vitiaz.weather.util.HomeUtil
import app.binding.AbstractHomeContentBinding

class TaggedObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val host = target as DetailWeatherActivity
                val info = value as WeatherInfo

                host.weatherInfo = info
                // The listener is set first because the call below goes through it to reach
                // showDay on the host.
                host.binding.dailyView.onDaysItemClickListener = host
                val daysView = host.binding.dailyView
                val dailies = info.weaDailies
                if (dailies != null && dailies.isNotEmpty()) {
                    // at most 15 days are shown
                    val list = dailies.asList()
                    val shownDays = list.subList(0, minOf(list.size, 15))
                    // shownDays is a prefix of weaDailies, so the position found here is also
                    // valid in the full array that showDay indexes; with 20 dailies and today at
                    // 1, the first 15 are shown and showDay(1) runs.
                    val selected = daysView.daysAdapter.findTodayPosition(shownDays)
                    // The initial day is shown before the adapter receives its list.
                    daysView.onDaysItemClickListener?.onDaysItemClick(shownDays[selected], selected)
                    daysView.daysAdapter.setDays(shownDays)
                }
                // A null or empty daily array sets state 1, so the screen reports failure instead
                // of an empty list.
                if (info.weaDailies == null || info.weaDailies.isEmpty()) {
                    host.viewModel.setLoadState(1)
                }
            }

            1 -> {
                val host = target as Hour72WeatherActivity
                val data = value as List<HourWeatherBean>

                host.adapter.setList(data)
            }

            2 -> {
                val host = target as NewsMainActivity
                val tabs = value as List<NewsCategory>?

                if (tabs != null) {
                    host.contentAdapter.location = host.location
                    val adapter = host.contentAdapter
                    // Hot categories are kept out of the tab list; the first hot one, if any, goes
                    // to tvHot, whose tag keeps the category object.
                    val normalTabs = tabs.filter { !it.isHot }
                    adapter.categoryList.clear()
                    adapter.categoryList.addAll(normalTabs)
                    adapter.notifyDataSetChanged()
                    val focusTab = tabs.firstOrNull { it.isHot }

                    if (focusTab != null) {
                        host.binding.tvHot.text = focusTab.categoryName
                        ProtoRequestConverter.x(host.binding.tvHot)
                        host.binding.tvHot.tag = focusTab
                    } else {
                        ProtoRequestConverter.t(host.binding.tvHot)
                    }
                    // The pre-draw listener is also stored in pageHelper so the host keeps a
                    // reference to it.
                    host.binding.tabLayout.viewTreeObserver.addOnPreDrawListener(
                        TabWidthPreDrawListener(host).also { host.pageHelper = it }
                    )
                    // The first tab starts out bold.
                    host.getTabView(0)?.typeface = Typeface.DEFAULT_BOLD
                }
            }

            else -> {
                val host = target as WeatherFragment
                val locationInfo = value as LocationViewModel.LocationInfo?

                if (locationInfo != null) {
                    HomeUtil.loadGpsInfo(locationInfo, HomeLoadAction(host))
                } else {
                    (host.binding as AbstractHomeContentBinding).refreshLayout.finishRefresh()
                }
            }
        }
    }
}
