/*
 * Shows a local-news banner for the location in a HomeTitleLocationBean. setLocationBean first
 * checks a preference flag. If the flag is on and the view sits in MainActivity, it reads cached
 * news for the location's country, province and city codes on the IO dispatcher. Back on the main
 * thread it either passes the view to ProtoRequestConverter.t or binds up to three items into the
 * banner pager through bindNewsList. The binding is lazy but is touched in init, so the layout is
 * inflated while the view is built.
 */
package com.lorvavel.vitiaz.weather.home.widget

import adapter.NewsBannerStyle
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.clicks.TaggedClickListener
import coil.request.ProtoRequestConverter
import com.global.localnews.NewsLoadType
import com.global.localnews.NewsModule
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.CityProvider
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.bean.LocationProvider
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean
import com.lorvavel.vitiaz.weather.bean.WeatherGpsBean
import com.lorvavel.vitiaz.weather.main.MainActivity
import app.binding.BannerIndicatorBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.multiprocess.MultiProcessPreferences
import app.news.News
import prefs.PrefsManager
import kotlin.math.min

class NewsBannerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Inflates with attachToRoot true, so the banner layout is added as this FrameLayout's child
     * on first access.
     */
    private val bindingLazy = lazy {
        DataBindingUtil.inflate<BannerIndicatorBinding>(LayoutInflater.from(context), R.layout.view_news_banner_layout, this, true)
    }
    val binding by bindingLazy

    init {
        ProtoRequestConverter.t(this)
        // The title's click handler gets the tag 20, passed as-is to TaggedClickListener.
        binding.titleText.setOnClickListener(TaggedClickListener(context, 20))
    }

    fun setLocationBean(cityBean: HomeTitleLocationBean) {
        // Reads the flag from the multi-process preferences, treating a missing key as enabled.
        // When the flag is off, the method returns before any news lookup, so the view keeps the
        // state it was left in by init.
        if (!(PrefsManager.getInstance(App.instance).getPreferences() as MultiProcessPreferences)
                .getBoolean("key_enable_news_banner", true)
        ) {
            return
        }
        // Loads only when hosted by MainActivity, so the coroutine lives in that activity's
        // lifecycleScope. In any other context nothing is loaded.
        if (context is MainActivity) {
            // Load cached local news off the main thread, then show up to three items
            (context as MainActivity).lifecycleScope.launch(Dispatchers.IO) {
                val provider = cityBean.provider
                // Any other provider type yields three empty codes, and the news query still runs
                // with them.
                val (countryCode, provinceCode, cityCode) = when (provider) {
                    is CityProvider -> {
                        // A null code becomes an empty string through orEmpty, so the query never
                        // gets a null.
                        val bean: WeatherCityBean = provider.bean
                        Triple(
                            bean.countryCode.orEmpty(),
                            bean.provinceCode.orEmpty(),
                            bean.cityCode.orEmpty()
                        )
                    }

                    is LocationProvider -> {
                        val bean: WeatherGpsBean = provider.entity
                        Triple(
                            bean.countryCode.orEmpty(),
                            bean.provinceCode.orEmpty(),
                            bean.cityCode.orEmpty()
                        )
                    }

                    else -> {
                        Triple("", "", "")
                    }
                }
                // The query asks for the "local_news" channel with the CACHE load type, and runs
                // on the IO dispatcher started above.
                val newsInfo = NewsModule.getNewsListDefaultSize(
                    countryCode,
                    provinceCode,
                    cityCode,
                    "local_news",
                    1,
                    NewsLoadType.CACHE
                )
                // View and pager calls must run on the main thread, so the result is handed back
                // there.
                withContext(Dispatchers.Main) {
                    val news = newsInfo.news
                    if (news.isNullOrEmpty()) {
                        ProtoRequestConverter.t(this@NewsBannerView)
                    } else {
                        ProtoRequestConverter.x(this@NewsBannerView)
                        // Keeps at most the first three items: five stories give indices 0 to 2,
                        // and two stories give both. subList is a view over the returned list.
                        bindNewsList(
                            this@NewsBannerView, news.subList(0, min(3, news.size))
                        )
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * Configures the pager before create(news) builds its pages. It sets the adapter, links
         * the indicator, uses the activity lifecycle when one is available, sets a page-click
         * listener that holds this view and the pager, and applies the slider sizes.
         */
        fun bindNewsList(view: NewsBannerView, news: List<News>) {
            view.binding.bannerPager.apply {
                setAdapter(NewsBannerStyle())
                setIndicatorView(view.binding.indicatorView)
                if (context is MainActivity) {
                    setLifecycleRegistry((context as MainActivity).lifecycle)
                }
                setOnPageClickListener(NewsBannerPageListener(view, this))
                view.binding.indicatorView.apply {
                    val size = resources.getDimension(R.dimen.dp_30)
                    setSliderWidth(size)
                    setSliderGap(resources.getDimension(R.dimen.dp_4))
                }
                create(news)
            }
            // After create, the slider width is applied once more with the same 30dp dimension.
            view.binding.indicatorView.apply {
                val size = view.resources.getDimension(R.dimen.dp_30)
                setSliderWidth(size)
            }
        }
    }
}
