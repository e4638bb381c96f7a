/*
 * Responds to the banner pager's position callback by reading that position from the data of the
 * pager in newsBannerView's binding. When the item there is a News, it logs a click with the news
 * title and opens NewsDetailActivity using the context of the bannerPager passed in.
 */
package com.lorvavel.vitiaz.weather.home.widget

import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity
import com.zhpan.bannerview.BannerViewPager
import kotlin.reflect.SharedHelpers
import app.news.News

class NewsBannerPageListener(
    val newsBannerView: NewsBannerView,
    val bannerPager: BannerViewPager<*, *>
) : BannerViewPager.b_2 {

    override fun a(position: Int) {
        val dataList = newsBannerView.binding.bannerPager.data
        if (dataList.isNullOrEmpty()) return
        
        val item = dataList[position]
        // Items of any other type are ignored, so nothing opens for them.
        if (item is News) {
            val news = item
            SharedHelpers.y0("event_news_details_click", "title", news.title)
            NewsDetailActivity.start(bannerPager.context, news, false)
        }
    }
}
