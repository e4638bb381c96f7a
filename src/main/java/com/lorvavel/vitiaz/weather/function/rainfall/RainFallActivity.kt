/*
 * Precipitation screen that connects RainFallViewModel's hourlyData and state LiveData to
 * observers, starts loading, and attaches RainHourAdapter to the list. It also adds a
 * recommendation fragment and a bottom banner. Back navigation goes to MainActivity when the
 * screen was opened from a recall intent or from a recommendation.
 */
package com.lorvavel.vitiaz.weather.function.rainfall

import ai.response.HourlyWeather
import app.binding.ListScreenBinding
import app.clicks.ClickDispatcher
import app.clicks.TaggedClickListener
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.city.FragmentDataObserver
import com.lorvavel.vitiaz.weather.function.city.SwitchObserver
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import kotlin.reflect.SharedHelpers

class RainFallActivity : BaseActivity<RainFallViewModel, ListScreenBinding>() {
    companion object {
    }
    /**
     * Created with the activity, so the same adapter is attached to the RecyclerView and given its
     * click listener in initView.
     */
    val adapter = RainHourAdapter()
    override val bindLayout: Int
        get() { return R.layout.activity_precipitation }
    override val viewModelClass: Class<RainFallViewModel>
        get() { return RainFallViewModel::class.java }
    override fun onBackPressed() {
        // In these two cases the screen finishes and launches MainActivity explicitly instead of
        // using the default back behaviour.
        if (intent.getBooleanExtra("key_is_from_recall",false) || isFromRecommend) {
            finish()
            MainActivity.launch(this)
        }else{
            super.onBackPressed()
        }
    }
    override fun initView() {
        SystemInfo.setImmersiveMode(this,true)
        viewModel.hourlyData.observe(this,FragmentDataObserver(this,1))
        viewModel.state.observe(this, SwitchObserver(this, 2))
        // loadData posts state 0 at once, then 1 on any failure or 2 once the grouped days are
        // ready, which reaches the SwitchObserver registered above.
        viewModel.loadData()
        binding.footerContainer.setOnClickListener(ClickDispatcher(this, 5))
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, _ -> }
        binding.networkStateView.setReloadButListener(TaggedClickListener(this, 8))
        WeatherSettings.rainUnits[WeatherSettings.precipitationUnit]
        SharedHelpers.y0("event_precititation_page_show", null, null)
        val fragment = RecommendFragment.newInstance(Function.WEATHER_PRECIPITATION)
        // Adds the recommendation list into the container unless one is already there, such as
        // a fragment restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add( R.id.fragment_container_view, fragment)
            transaction.commit()
        }
        // The banner's page name is built by prefixPageName, which BaseActivity provides.
        loadBottomBannerAD(binding.headerContainer, prefixPageName("precititation_bottom_banner"))
    }

    /**
     * Sums as Double to limit rounding over many hours, then narrows to Float; an empty list gives
     * 0. Like the hourly values, the total is in inches (mm / 25.4) under precipitation unit 1.
     */
    fun getTotalRainfall(list: List<HourlyWeather>): Float {
        var total = 0.0
        for (item in list) {
            total += item.rain
        }
        // Example: hours of 10.0 and 15.4 mm sum to 25.4, which becomes 1.0 under unit 1 and stays
        // 25.4 otherwise.
        if (WeatherSettings.precipitationUnit == 1) {
            total /= 25.4
        }
        return total.toFloat()
    }
}
