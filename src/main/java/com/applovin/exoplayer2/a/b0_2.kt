package com.applovin.exoplayer2.a

import android.view.View
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.news.view.NewsItemClickListener
import marqueeadapter.MarqueeAdapter

/**
 * Marquee item click; c picks the owner: 3 the news page's marquee, whose items are its list's
 * items, so a click opens the item as the same row of the list does.
 */
class b0_2(@JvmField val a: Any, @JvmField val b: Any, @JvmField val c: Int) : MarqueeAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: Any?, position: Int) {
        if (c != 3) throw IllegalStateException("kind $c")
        NewsItemClickListener((b as NewsActivity).viewAdapter, position).onClick(view)
    }
}
