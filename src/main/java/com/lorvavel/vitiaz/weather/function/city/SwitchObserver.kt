/*
 * A single LiveData observer whose work is chosen by switch: 0 refreshes the city list of an
 * AddWeatherFragment, 1 rebuilds the news list and marquee of a NewsActivity, 2 maps a state
 * number onto a RainFallActivity's network state view, and any other value sets the wind speed
 * text of a WindWeatherActivity to a SpannableStringBuilder. Both binding and the observed value
 * are cast without checks, so each must match the type its switch expects, or onChanged throws a
 * ClassCastException.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.collection.SparseArrayCompat
import androidx.lifecycle.Observer
import com.applovin.exoplayer2.a.b0_2
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.news.NewsItemInfo
import com.lorvavel.vitiaz.weather.function.news.view.NewsItemViewBinder
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import kotlin.random.Random
import marqueeadapter.MarqueeAdapter
import app.message.Record

internal class SwitchObserver(
    private val binding: Any,
    private val switch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (switch) {
            0 -> {
                with(binding as AddWeatherFragment) {
                    // The cast to List<AddWeatherBean> is unchecked; the adapter takes the view
                    // model's locations as cities before it gets the new list.
                    val weatherInfoListNew = value as List<AddWeatherBean>
                    cityAdapter.cities = viewModel.locations
                    for (bean in viewModel.locations) {
                        bean.provider.name()
                    }
                    if (cityAdapter.data.isEmpty()) {
                        cityAdapter.setList(weatherInfoListNew)
                    } else {
                        cityAdapter.setList(weatherInfoListNew)
                    }
                }
            }
            1 -> {
                with(binding as NewsActivity) {
                    val list = value as List<Record>?
                    if (null != list) {
                        // The old items are cleared, so the list is rebuilt from the new records
                        // rather than appended to.
                        viewAdapter.items.clear()
                        // Marks list.size / 3 random indices, which may repeat, so at most a third
                        // of the records are flagged: 10 records give 3 draws from 0..9. For an
                        // empty list the range 1..0 is empty and no draw is made.
                        val refreshIndexList = mutableListOf<Int>()
                        for (i in 1..(list.size / 3)) {
                            refreshIndexList.add(
                                (0..list.size - 1).random(Random.Default)
                            )
                        }
                        // Items without an image get type 1; the others alternate between types 0 and 2
                        var pic = 0
                        // Records with images, then none, then two with images get types 0, 1, 2,
                        // 0.
                        list.forEachIndexed { index, record ->
                            val type = if (TextUtils.isEmpty(record.imageUrl)) 1 else pic
                            viewAdapter.items.add(
                                NewsItemInfo(
                                    refreshIndexList.contains(index),
                                    record,
                                    type
                                )
                            )
                            // pic is only ever 0 or 2, so only items with an image flip it.
                            if (type == pic) {
                                pic = if (pic == 0) 2 else 0
                            }
                        }
                        viewAdapter.notifyDataSetChanged()
                        // The marquee gets the same item list as viewAdapter and is built only
                        // when there is at least one record.
                        if (list.isNotEmpty()) {
                            val mvNews = binding.tvNews
                            val adapter = MarqueeAdapter(this, viewAdapter.items as ArrayList<NewsItemInfo>)
                            val binders = adapter.delegateManager.delegates as SparseArrayCompat<Any>
                            // The binder is added under the next key, which is the current size of
                            // the delegate array.
                            binders.put(binders.size(), NewsItemViewBinder())
                            adapter.itemClickListener = b0_2(adapter, this, 3)
                            mvNews.setAdapter(adapter)
                        }
                    }
                }
            }
            2 -> {
                with(binding as RainFallActivity) {
                    // 0 shows loading, 1 shows no network, 2 hides the view; null or any other
                    // number changes nothing.
                    when (value as Int?) {
                        0 -> binding.networkStateView.showLoading()
                        1 -> binding.networkStateView.showNotNetwork()
                        2 -> {
                            binding.networkStateView.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                (binding as WindWeatherActivity).binding.tvWindSpeed.text = value as SpannableStringBuilder
            }
        }
    }
}
