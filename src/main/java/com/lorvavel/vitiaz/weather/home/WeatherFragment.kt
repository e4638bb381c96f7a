/*
 * Shows one city's weather inside the home screen and drives the parent's toolbar fade from its
 * scroll position. initView connects the view model's LiveData to observers, installs the scroll,
 * refresh and click listeners, and reads the city from the location_info argument. Each resume
 * queues loadCurrentCity, which asks the view model for a forced reload, and then reapplies the
 * gradient for scrollOffset. updateGradient lazily creates a ToolbarGradientController on the
 * parent WeatherHomeFragment, measures the header's bottom, and maps scrollY onto fade progress.
 */
package com.lorvavel.vitiaz.weather.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.clicks.ClickDispatcher
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.function.city.ChangeObserver
import com.lorvavel.vitiaz.weather.function.detail.TaggedObserver
import app.binding.AbstractHomeContentBinding
import prefs.PrefsManager

class WeatherFragment : BaseFragment<WeatherViewModel, AbstractHomeContentBinding>() {

    companion object {
        private const val defaultIndex = 0
    }

    var location: HomeTitleLocationBean? = null
    /**
     * Gates only the parent's loading indicator in loadCurrentCity; the weather load itself runs
     * either way.
     */
    var isActive = true
    /**
     * Scroll position that onResume replays into updateGradient; a negative value skips the
     * replay.
     */
    var scrollOffset = 0

    private val handler = Handler(Looper.getMainLooper())
    override val bindLayout: Int
        get() = R.layout.fragment_weather_layout

    override fun getViewModelClass(): Class<WeatherViewModel> {
        return WeatherViewModel::class.java
    }

    override fun initView() {
        with(binding.classicsHeader) {
            // -1 is the color int with every bit set, opaque white, used to tint the refresh
            // header's arrow, progress icon and texts.
            findViewById<ImageView>(R.id.srl_classics_arrow).setColorFilter(-1)
            findViewById<ImageView>(R.id.srl_classics_progress).setColorFilter(-1)
            findViewById<TextView>(R.id.srl_classics_title).setTextColor(-1)
            findViewById<TextView>(R.id.srl_classics_update).setTextColor(-1)
        }
        // The banner frame is shown unless key_enable_ai_banner is stored as false; a missing key
        // counts as true.
        val isOpenAiHomeBanner =
            PrefsManager.get(App.instance).getPreferences().getBoolean(
                "key_enable_ai_banner", true
            )
        if (isOpenAiHomeBanner) {
            binding.frameAi.visibility = View.VISIBLE
        } else {
            binding.frameAi.visibility = View.GONE
        }
        viewModel.weatherInfo.observe(this, HomeWeatherObserver(this))
        viewModel.locationInfoLiveData.observe(this, TaggedObserver(this, 3))
        viewModel.refreshing.observe(this, HomeRefreshObserver(this))
        viewModel.errorLiveData.observe(this, ChangeObserver(this, 5))
        // location stays null when there are no arguments or no location_info entry, and then
        // loadCurrentCity loads nothing.
        arguments?.apply {
            location = getParcelable("location_info")
        }
        binding.scrollView.setOnScrollChangeListener(HomeScrollListener(this))
        binding.refreshLayout.setOnRefreshListener(NetworkCheckRefreshListener(this))
        binding.daysWeather.setOnDaysItemClickListener(DaysItemClickListener(this))
        binding.frameAi.setOnClickListener(ClickDispatcher(this,14))
    }

    fun loadCurrentCity() {
        // The loading indicator lives on the parent, so it is scheduled only when this fragment is
        // active and nested in a WeatherHomeFragment.
        if (isActive && parentFragment is WeatherHomeFragment) {
            (parentFragment as WeatherHomeFragment).binding.networkStateView.scheduleLoading()
        }
        // Passing true makes the view model publish the result even when it equals the weather
        // already shown.
        location?.also { viewModel.loadWeatherData(it, true) }
    }

    // Fades the parent's toolbar in as the gradient header scrolls out of view
    fun updateGradient(
        scrollView: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        (parentFragment as? WeatherHomeFragment)?.also {
            // The controller is kept on the parent, so it is built once and reused by later scroll
            // events.
            var headerController = it.headerController
            if (headerController == null) {
                headerController = ToolbarGradientController(
                    it.binding.toolbarBinding,
                    it.binding.toolbarContainer, it.activity
                )
                it.headerController = headerController
            }
            // lastStyle is -1 until measured, and the tagged gradient view's bottom (top plus
            // height) then becomes the fade distance. Measuring is retried on every event while
            // the view is missing or still has zero size at zero offset.
            if (headerController.lastStyle <= 0) {
                val view =
                    scrollView.findViewWithTag<View>(scrollView.context.getString(R.string.tag_weather_gradient_view))
                if (view != null) {
                    headerController.lastStyle = view.top + view.height
                }
            }
            val lastStyle = headerController.lastStyle
            // Example: with lastStyle 400, scrollY 100 gives 0.25 and scrollY 280 gives 0.7, where
            // the status bar switches. At 400 or more, progress is pinned at 1 and repeated calls
            // are skipped once it is there.
            if (lastStyle > 0) {
                if (scrollY >= lastStyle) {
                    if (headerController.progress != 1.0f) {
                        headerController.setGradientProgress(1.0f)
                    }
                } else {
                    headerController.setGradientProgress(scrollY * 1.0f / lastStyle)
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the city the view model last loaded and drops any callbacks queued on the
        // main-thread handler, so none run against the destroyed view.
        viewModel.currentCity = null
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // A zero delay still posts, so loading runs on a later main-loop turn after onResume
        // returns.
        binding.root.postDelayed(
            {
                loadCurrentCity()
            }, defaultIndex.toLong()
        )
        // Restores the toolbar fade for the remembered position; only scrollY matters, because
        // updateGradient reads no other coordinate.
        if (scrollOffset >= 0) {
            updateGradient(binding.scrollView, 0, scrollOffset, 0, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // launchWhenResumed starts the block once the fragment reaches RESUMED and suspends it
        // while the lifecycle is below that. The unchecked cast adapts HomeNoopCoroutine.INSTANCE
        // to the suspend lambda type the call takes.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launchWhenResumed(HomeNoopCoroutine.INSTANCE as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}
