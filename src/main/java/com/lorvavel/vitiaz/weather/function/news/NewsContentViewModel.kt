/*
 * Loads pages of local news for one category and location, mixes ad placeholders into them, and
 * exposes the results to the UI through LiveData. loadData must run first: it stores the category
 * and location, resets the paging and ad counters, and fetches page 1. Each loadMore call then
 * fetches the page that pageIndex points to. itemIndex and adPosition persist across pages, so ads
 * keep a steady spacing over the whole list. News the UI reports as shown is collected, and
 * saveShownNewsData later writes the collected IDs under the category ID.
 */
package com.lorvavel.vitiaz.weather.function.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.News
import app.news.LocalNewsStore
import com.global.localnews.NewsLoadType
import com.global.localnews.NewsModule
import com.global.localnews.NewsResult
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.LocationProvider
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import prefs.PrefsManager
import model.AdItem
import prefs.multiprocess.MultiProcessPreferences
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsContentViewModel : LocationViewModel() {
    /**
     * Each post holds one page of items with AdItem placeholders mixed in; loadMore posts null
     * when a page fails with no news.
     */
    val newsLiveData = MutableLiveData<List<Any?>?>()
    // 0 while loading, 1 when the request failed or returned no news, 2 when news is shown
    val loadStateLiveData = MutableLiveData<Int>(0)
    val endReachedLiveData = MutableLiveData<Boolean?>()
    /**
     * loadData always stores a new Pair, so loadMore can compare by identity to tell whether a
     * newer request replaced this one.
     */
    var categoryAndLocation: Pair<String, HomeTitleLocationBean?>? = null
    /**
     * Counts items across all pages; -1 makes the first item 0.
     */
    private var itemIndex = AtomicInteger(-1)
    private var adPosition = AtomicInteger(-1)
    var adEnabled: Boolean = false
    var dataRequested: Boolean = false
    /**
     * Pages start at 1 and advance only after a page with news is delivered, so a failed page is
     * requested again on the next call.
     */
    private var pageIndex = AtomicInteger(1)
    /**
     * Written from callers and drained on the IO dispatcher, so every access goes through
     * synchronized.
     */
    private val mshownNews: MutableList<News> = ArrayList<News>()

    private suspend fun fetchNews(): NewsResult? {
        // Returns null before any loadData call, and callers then stop silently.
        val categoryAndLocation: Pair<String, HomeTitleLocationBean?> =
            categoryAndLocation ?: return null
        val bean = categoryAndLocation.second

        var countryCode = ""
        var provinceCode = ""
        var cityCode = ""
        // With no bean, or a provider of another type, the three codes stay empty.
        if (bean != null) {
            when (val provider = bean.provider) {
                is CityProvider -> {
                    val cityBean = provider.bean
                    countryCode = cityBean.countryCode ?: ""
                    provinceCode = cityBean.provinceCode ?: ""
                    cityCode = cityBean.cityCode ?: ""
                }

                is LocationProvider -> {
                    val entity = provider.entity
                    countryCode = entity.countryCode ?: ""
                    provinceCode = entity.provinceCode ?: ""
                    cityCode = entity.cityCode ?: ""
                }

                else -> {}
            }
        }
        return NewsModule.getNewsListDefaultSize(
            countryCode,
            provinceCode,
            cityCode,
            categoryAndLocation.first,
            pageIndex.get(),
            NewsLoadType.NET
        )
    }

    fun addShownNews(news: News) {
        // The isShown flag keeps the same item from being queued twice.
        if (news.isShown) {
            return
        }
        news.isShown = true
        synchronized(mshownNews) { mshownNews.add(news) }
    }

    fun updateAdPosition(firstAd: Boolean) {
        if (firstAd) {
            adPosition.set(
                (PrefsManager.getInstance(App.getAppContext()).getPreferences() as MultiProcessPreferences).getInt(
                    "news_main_first_ad_position", 1
                )
            )
        } else {
            // The next ad goes one past the current ad plus the interval, so with the defaults the
            // first ad sits at index 1 and the next at 1 + 1 + 5 = 7.
            adPosition.set(
                (adPosition.get() + 1) + (PrefsManager.getInstance(App.getAppContext()).getPreferences() as MultiProcessPreferences).getInt(
                    "news_main_ad_interval_lines", 5
                )
            )
        }
    }

    fun insertAds(news: List<Any?>, firstLoad: Boolean): List<Any?> {
        if (news.isEmpty() || !adEnabled) {
            return news
        }
        // Only the first page reads the first-ad position from preferences; later pages continue
        // from the adPosition left by the last insert.
        if (firstLoad) {
            updateAdPosition(true)
        }
        val temp: MutableList<Any?> = ArrayList<Any?>()
        for (n in news) {
            itemIndex.incrementAndGet()
            // When indexes match, the ad is inserted before the item, so it takes that item's
            // place in the count.
            if (itemIndex.get() == adPosition.get()) {
                temp.add(AdItem(""))
                updateAdPosition(false)
            }
            temp.add(n)
        }
        return temp
    }

    private fun postLoadState(state: Int) {
        loadStateLiveData.postValue(state)
    }

    fun loadData(category: String, location: HomeTitleLocationBean?) {
        // Resetting all three counters makes a category or location change restart ads and paging
        // from scratch.
        dataRequested = true
        itemIndex.set(-1)
        adPosition.set(-1)
        pageIndex.set(1)
        categoryAndLocation = Pair<String, HomeTitleLocationBean?>(category, location)
        postLoadState(0)
        viewModelScope.launch(Dispatchers.IO) {
            val result: NewsResult = fetchNews() ?: return@launch
            if (!result.success) {
                postLoadState(1)
                return@launch
            }

            if (result.news.isNullOrEmpty()) {
                postLoadState(1)
                return@launch
            }
            result.news?.let {
                postLoadState(2)
                newsLiveData.postValue(insertAds(it, true))
                // Incremented after posting, so the next fetchNews asks for page 2.
                pageIndex.incrementAndGet()
            }
        }
    }

    fun loadMore() {
        val requested = categoryAndLocation
        viewModelScope.launch(Dispatchers.IO) {
            val result: NewsResult = fetchNews() ?: return@launch
            // Drops the result if loadData started a newer request while this one was in flight.
            if (categoryAndLocation !== requested) return@launch
            // A failed result that still carries news is posted as a normal page.
            if (!result.success && result.news.isNullOrEmpty()) {
                newsLiveData.postValue(null)
                return@launch
            }
            result.news?.let {
                newsLiveData.postValue(insertAds(it, false))
                pageIndex.incrementAndGet()
            }
            // Skipped after a failed empty page, because that path returns early.
            if (!result.hasNext) {
                endReachedLiveData.postValue(true)
            }
        }
    }

    fun saveShownNewsData() {
        viewModelScope.launch(Dispatchers.IO) {
            val showNewsIds = ArrayList<String?>()
            // Copying and clearing under one lock means IDs added during the save wait for the
            // next call instead of being lost.
            val shown = synchronized(mshownNews) { ArrayList(mshownNews).also { mshownNews.clear() } }
            for (news in shown) {
                showNewsIds.add(news.newsId)
            }
            // The category ID doubles as the page key; nothing is saved before loadData has set
            // it.
            categoryAndLocation?.first?.let { pageId ->
                LocalNewsStore.factory.get(NewsModule.context).dao
                    .saveShownNewsIds(showNewsIds, pageId)
            }
        }
    }
}
