/*
 * Shows news category pages in a swipeable tab pager for one location, with the city name as a
 * title that opens city selection and a top-news entry that opens a hot-news screen. Both entries
 * first call AdsHelper.showStandaloneAdsWithLoading and continue only inside its first callback.
 * initView wires the adapter, tabs and listeners, observes the view model's title, list and state
 * LiveData, then starts loading. Back, from either the system or the arrow, launches MainActivity
 * before this screen finishes.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import app.binding.MainContentBinding
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import app.news.NewsCategory
import com.google.firebase.crashlytics.internal.common.j0_2
import com.lorvavel.vitiaz.weather.function.city.ChangeObserver
import com.lorvavel.vitiaz.weather.function.detail.TaggedObserver

class NewsMainActivity : BaseActivity<NewsMainViewModel, MainContentBinding>() {

    var pageHelper: TabWidthPreDrawListener? = null

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears anything
         * above it. The recall extra is false here, so launchHotNews forwards false.
         */
        fun start(context: Context) {
            Intent(context, NewsMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("key_is_from_recall", false)
                context.startActivity(this)
            }
        }
    }

    /**
     * MainActivity.launch runs before super, so the main screen is started before this one
     * finishes.
     */
    override fun onBackPressed() {
        MainActivity.launch(this)
        super.onBackPressed()
    }

    /**
     * Lazy, so the adapter is built on first access in initView, when supportFragmentManager is
     * ready.
     */
    val contentAdapter by lazy { NewsPagerAdapter(supportFragmentManager) }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. The result goes to the j0_2 callback.
     */
    private val chooseCityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), j0_2(this)
    )

    override fun initView() {
        SystemInfo.addStatusBarTopMargin(binding.toolbar)

        binding.viewPager.adapter = contentAdapter
        // The tabs are built from the adapter's pages, and getTabView later reads them by index.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tvCityName.setOnClickListener { onChooseCityClick() }
        // The back arrow behaves exactly like back, including relaunching
        // MainActivity.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvHot.setOnClickListener { onTopNewsClick(it) }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            // Only positions 0 and 1 pass an event name. Then each tab's text is bolded if it is
            // the selected one and reset otherwise. For example, with three tabs and position 1,
            // tab 1 becomes bold and tabs 0 and 2 become DEFAULT.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        // 本地页
                        coil.request.ProtoRequestConverter.y("event_local_news_page_show", null)
                    }
                    1 -> {
                        coil.request.ProtoRequestConverter.y("event_video_news_page_show", null)
                    }
                }
                binding.tabLayout.let {
                    for (i in 0 until it.tabCount) {
                        if (position == i) {
                            getTabView(i)?.let {
                                it.typeface = Typeface.DEFAULT_BOLD
                            }
                        } else {
                            getTabView(i)?.let {
                                it.typeface = Typeface.DEFAULT
                            }
                        }
                    }
                }
            }

        })

        // 首次进入时上报本地页 show
        coil.request.ProtoRequestConverter.y("event_local_news_page_show", null)

        viewModel.titleLiveData.observe(this) {
            binding.tvCityName.text = it
        }

        viewModel.newsListLiveData.observe(this, TaggedObserver(this, 2))

        viewModel.stateLiveData.observe(this, ChangeObserver(this, 4))

        // Passing null makes the view model resolve the current location itself.
        viewModel.loadData(null)

        val frameLayout: FrameLayout = binding.adBannerLayout
        // The bottom banner goes into adBannerLayout under a page-prefixed placement name.
        loadBottomBannerAD(frameLayout, prefixPageName("local_news_page_bottom_banner"))
    }

    /**
     * The second ad callback is empty, so that path does not navigate. The click event is sent as
     * soon as the ad call returns, whatever the ad outcome.
     */
    fun onTopNewsClick(view: View) {
        AdsHelper.showStandaloneAdsWithLoading(this, prefixPageName("top_news_standalone"), {
            launchHotNews(view)
        }, {

        })
        kotlin.reflect.SharedHelpers.y0("event_top_news_click", null, null)
    }

    /**
     * Does nothing unless the view's tag is a NewsCategory. The recall flag is copied from this
     * activity's intent, defaulting to false. The location is attached only once loadData has set
     * it.
     */
    private fun launchHotNews(view: View) {
        val isRecall = intent?.getBooleanExtra("key_is_from_recall", false) ?: false
        if (view.tag is NewsCategory) {
            (view.tag as NewsCategory).let {
                val location = this@NewsMainActivity.location
                val hotIntent = Intent(this, NewsHotContentActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("data_category", it)
                    putExtra("key_is_from_recall", isRecall)
                    if (location != null) {
                        putExtra("data_location", location)
                    }
                }
                startActivity(hotIntent)
            }
        }
    }

    fun onChooseCityClick() {
        kotlin.reflect.SharedHelpers.y0("event_news_choose_city_click", null, null)
        AdsHelper.showStandaloneAdsWithLoading(this, prefixPageName("news_choose_city_standalone"), {
            // The ad callback can run after the activity has finished, so the launch is skipped
            // unless the activity is still alive.
            if (SystemInfo.isActivityAlive(this@NewsMainActivity)) {
                chooseCityLauncher.launch(Intent(this@NewsMainActivity, ChooseCityActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("key_disable_add_city", true)
                })
            }
        }, {
        })
    }

    /**
     * Returns the first TextView that is a direct child of the tab's view; return@apply stops the
     * loop at that match. Returns null when the tab is missing, has no TextView, or an exception
     * is thrown.
     */
    fun getTabView(position: Int): TextView? {
        try {
            var oView: TextView? = null
            binding.tabLayout.apply {
                val view = getTabAt(position)?.view
                view?.let { tabView ->
                    for (child in tabView.children) {
                        if (child is TextView) {
                            oView = child
                            return@apply
                        }
                    }
                }
            }
            return oView
        } catch (_: java.lang.Exception) {
            return null
        }
    }

    /**
     * Reads the view model's field, which stays null until loadData assigns it.
     */
    val location: HomeTitleLocationBean?
        get() = viewModel.location

    override val viewModelClass = NewsMainViewModel::class.java

    override val bindLayout: Int
        get() = R.layout.activity_news_main_layout
}
