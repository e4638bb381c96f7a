/*
 * Routes LiveData updates to four screens by kind. Kind 0 decides which fragment
 * ChooseCityActivity opens from the current location, kind 1 hands the selected names to the
 * recommendation adapter, and kind 2 pages news into NewsContentFragment. Any other kind loads a
 * WeatherInfo into DetailFragment and selects today's entry. The target must match kind, or the
 * casts throw.
 */
package com.lorvavel.vitiaz.weather.function.city

import ai.response.Record
import ai.response.WeatherInfo
import androidx.lifecycle.Observer
import app.binding.AbstractWeatherDetailBinding
import app.binding.RefreshListBindingBase
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.function.news.NewsContentViewModel
import com.lorvavel.vitiaz.weather.home.details.DetailFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 合并多个 LiveData 回调的统一 Observer，通过 [kind] 区分不同的观察目标。
 */
class WeatherObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> { // ChooseCityActivity
                val b = target as ChooseCityActivity
                val cities = value as HomeTitleLocationBean
                // The add-city flag wins. Otherwise a non-GPS location without location permission
                // opens the recommendations, and every other case opens the add-city screen.
                if (b.intent.getBooleanExtra("key_add_city", false)) {
                    b.showRecommendFragment()
                } else if (!cities.isGps() && !b.checkLocationPermission()) {
                    b.showRecommendFragment()
                } else {
                    b.showFragmentForType(ChooseCityActivity.CityType.ADD_CITY)
                }
            }
            1 -> { // RecommendChooseFragment
                val b = target as RecommendChooseFragment
                val location = value as Set<String>
                // Only the field changes; rows pick up the new set the next time they are bound.
                b.cityAdapter.selectedNames = location
            }
            2 -> { // NewsContentFragment
                val b = target as NewsContentFragment
                val news = value as List<Any>?
                if (news != null) {
                    val vm = b.viewModel as NewsContentViewModel
                    // When dataRequested is set, the list is replaced with a copy of the page;
                    // otherwise the page is appended.
                    if (vm.dataRequested) {
                        val items = java.util.ArrayList<Any>()
                        items.addAll(news)
                        b.newsAdapter.setList(items)
                    } else {
                        val adapter = b.newsAdapter
                        adapter.data.addAll(news)
                        val start = adapter.data.size - news.size
                        // With 10 rows already present and 5 appended, start is 10 and positions
                        // 10..14 are inserted. They shift to 11..15 when the list has a header.
                        adapter.notifyItemRangeInserted((if (adapter.hasHeaderLayout()) 1 else 0) + start, news.size)
                        val size = news.size
                        // Equal sizes mean the list was empty before this page, so the whole
                        // adapter is refreshed as well.
                        if (adapter.data.size == size) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // This runs even when the page is null.
                val refreshLayout = (b.binding as RefreshListBindingBase).refreshLayout
                // The load-more ends no sooner than 300 ms after it opened.
                refreshLayout.finishLoadMore()
            }
            else -> { // DetailFragment
                val b = target as DetailFragment
                val code = value as WeatherInfo
                // The info is stored before any view work, so it is kept even when the fragment
                // has no activity.
                b.weatherInfo = code
                if (b.activity != null) {
                    val moreDaysView = (b.binding as AbstractWeatherDetailBinding).dailyView
                    val items = code.weaDailies
                    b.activity
                    if (items != null && items.isNotEmpty()) {
                        val list = items.asList()
                        val index = moreDaysView.daysAdapter.findTodayPosition(list)
                        // This listener is whatever was set before this update, because the
                        // fragment is assigned as listener only after this block. It is told about
                        // today's entry before the adapter receives the new day list.
                        val listener = moreDaysView.onDaysItemClickListener
                        listener?.onDaysItemClick(list[index], index)
                        moreDaysView.daysAdapter.setDays(list)
                    }
                }
                (b.binding as AbstractWeatherDetailBinding).dailyView.onDaysItemClickListener = b
                val weaDailies = code.weaDailies
                if (weaDailies.isNotEmpty()) {
                    // the entry whose date is today, else the first entry
                    var today: Record? = null
                    for (daily in weaDailies) {
                        val isToday = try {
                            // Each entry's notes field is parsed as yyyy-MM-dd, and a parse
                            // failure counts as not today.
                            val apiDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(daily.notes)
                            val instance = Calendar.getInstance()
                            val apiDateCalendar = Calendar.getInstance()
                            apiDateCalendar.time = apiDate
                            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, so only
                            // the calendar day is compared, not the time.
                            instance.get(1) == apiDateCalendar.get(1)
                                && instance.get(2) == apiDateCalendar.get(2)
                                && instance.get(5) == apiDateCalendar.get(5)
                        } catch (e: Exception) {
                            false
                        }
                        if (isToday) {
                            today = daily
                            break
                        }
                    }
                    if (today == null) {
                        today = if (!weaDailies.isEmpty()) weaDailies[0] else null
                    }
                    // indexOf returns the first entry equal to today, and that same index drives
                    // both showDay and the daily view's display position.
                    b.showDay(weaDailies.indexOf(today))
                    val moreDaysView = (b.binding as AbstractWeatherDetailBinding).dailyView
                    moreDaysView.setDisplayPosition(weaDailies.indexOf(today))
                } else {
                    // With no daily entries, the view model is given index 1 instead.
                    b.viewModel.postIndex(1)
                }
            }
        }
    }

}
