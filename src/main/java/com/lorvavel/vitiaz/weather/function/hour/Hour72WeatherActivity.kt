/*
 * Screen for the hourly forecast: it observes the view model's provider name, grouped day list and
 * load state, then starts the load. It shows the days through a DayAdapter, with a recommendation
 * fragment and a bottom banner below them. Back navigation leads to the main screen when the page
 * was opened from a recall or a recommendation.
 */
package com.lorvavel.vitiaz.weather.function.hour

import app.binding.BackTitleBaseBinding
import app.clicks.ActionClickListener
import app.clicks.SecondaryClickListener
import recycler.addSpacing
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.ai.UiStateObserver
import com.lorvavel.vitiaz.weather.function.city.ChangeObserver
import com.lorvavel.vitiaz.weather.function.detail.TaggedObserver
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import com.lorvavel.vitiaz.weather.main.MainActivity
import kotlin.reflect.SharedHelpers

class Hour72WeatherActivity : BaseActivity<Hour72WeatherVM, BackTitleBaseBinding>() {
    val adapter = DayAdapter()

    companion object {}

    override fun onBackPressed() {
        // When the "key_is_from_recall" extra is set or isFromRecommend holds, this screen closes
        // and starts MainActivity instead of returning to whatever lies below it in the back
        // stack.
        if (intent.getBooleanExtra("key_is_from_recall", false) || isFromRecommend) {
            finish()
            MainActivity.launch(this)
        } else {
            super.onBackPressed()
        }
    }


    override val bindLayout: Int
        get() = R.layout.activity_hour_72_weather

    override val viewModelClass: Class<Hour72WeatherVM>
        get() = Hour72WeatherVM::class.java


    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)

        SharedHelpers.y0("event_hourly_weather_page_show", null, null)
        viewModel.provider.observe(this, UiStateObserver(this, 4))
        viewModel.hours.observe(this, TaggedObserver(this, 1))
        viewModel.loadState.observe(this, ChangeObserver(this, 3))
        // The observers are registered before the load starts, so the states and list that this
        // load posts reach them.
        viewModel.loadData()

        binding.titleText.setOnClickListener(SecondaryClickListener(this, 6))
        binding.networkStateView.setReloadButListener(ActionClickListener(this, 5))

        binding.recyclerView.also {
            it.addSpacing()
            it.adapter = adapter
        }

        // The recommendation fragment is added in code into the container unless one is already there.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            // After the activity is recreated, the fragment manager restores the earlier fragment
            // into the container, so the lookup finds it and no second copy is added.
            val recommendFragment = RecommendFragment.newInstance(Function.WEATHER_HOUR)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container_view, recommendFragment)
                .commit()
        }

        loadBottomBannerAD(binding.frameLayout, prefixPageName("hourly_weather_bottom_banner"))
    }

}
