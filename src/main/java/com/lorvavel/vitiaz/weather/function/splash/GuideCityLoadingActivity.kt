/*
 * Shows the add-city loading page with rotating guide texts and keeps it up for at least four
 * seconds from mStartTime. When ads are enabled and a loader exists, onCreate starts a waterfall
 * ad load for main_new_flow_standalone; otherwise it schedules the next step directly. Both
 * proceed methods cancel any earlier scheduled step before posting a new one. onLoadingDone shows
 * the ad held in mainAd, or opens MainActivity and finishes. For the location entry type the page
 * also requests a location, and every entry logs a page-show event naming its type.
 */
package com.lorvavel.vitiaz.weather.function.splash

import ads.AdLoaderListener
import com.zenralix.midevex.AdsHolder
import ads.base.AdsManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.binding.VerticalSwitchBinding
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseTaskActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.city.FragmentDataObserver
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.launch
import kotlinx.coroutines.m0_2

class GuideCityLoadingActivity : BaseTaskActivity() {

    private var mStartTime: Long = 0
    private val mLocationViewModel: LocationViewModel by viewModels()

    /**
     * Inflated on first access and cached, so onCreate can safely use binding!!; the shown code
     * never sets it back to null.
     */
    private var binding: VerticalSwitchBinding? = null
        get() {
            if (field == null) {
                field =
                    DataBindingUtil.inflate(
                        layoutInflater,
                        R.layout.activity_guide_city_layout,
                        null,
                        false
                    )
            }

            return field
        }

    /**
     * Main-thread handler for the delayed next step; onDestroy clears it so nothing posted runs
     * after the activity is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val INVALID_TYPE = 0

        fun onTaskStateChanged(
            activity: GuideCityLoadingActivity,
            locationInfo: LocationViewModel.LocationInfo,
        ) {
            // Runs inside the activity's lifecycleScope, so adding the GPS city is cancelled if
            // the activity is destroyed first.
            activity.lifecycleScope.launch(m0_2.c) {
                WeatherUtil.addGpsEntity(locationInfo)
            }
        }
    }

    @JvmField var mainAd: AdsHolder<AdLoaderListener>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        }
        setContentView(binding!!.root)
        mStartTime = System.currentTimeMillis()

        binding!!.switchText.setTextContent(
            listOf(
                getString(R.string.add_city_guide_style_1),
                getString(R.string.add_city_guide_style_2),
                getString(R.string.add_city_guide_style_3)
            )
        )

        val aEnable = AdsHelper.isAdsEnabled("main_new_flow_standalone", null)
        if (aEnable && SystemInfo.isActivityAlive(this)) {
            val adsLoader = AdsManager.getLoader<AdLoaderListener>("main_new_flow_standalone")

            if (adsLoader != null) {
                val waterfallLoader = adsLoader as WaterfallAdsLoader<AdLoaderListener>

                // The activity is handed to the loader only when the loader does not report itself
                // as application-scoped.
                if (!waterfallLoader.isApplication()) {
                    waterfallLoader.setActivity(this)
                }

                waterfallLoader.setCallback(CityLoadingAdCallback(this))
                waterfallLoader.postFinish()
            } else {
                // Without a loader, the page still moves on after the minimum delay.
                proceedAfterDelay()
            }
        } else {
            proceedAfterDelay()
        }

        // With no intent, addType stays 0 and is logged as search_city; if the extra is missing it
        // defaults to 2, the location flow.
        var addType = INVALID_TYPE
        val intent = intent
        if (intent != null) {
            addType = intent.getIntExtra("key_add_city_type", 2)
        }
        if (addType == 2) {
            mLocationViewModel.locationInfoLiveData.observe(this, FragmentDataObserver(this, 2))
            mLocationViewModel.requestLocation()
        }

        kotlin.reflect.SharedHelpers.y0(
            "event_add_city_loading_page_show",
            "enter_type",
            when (addType) {
                1 -> "add_quick"
                2 -> "location"
                else -> "search_city"
            }
        )
    }

    // The loading page stays visible for at least 4 seconds after it was opened.
    fun proceedAfterDelay() {
        // Drops any earlier pending step so that only the latest scheduled one runs.
        handler.removeCallbacksAndMessages(null)
        // Example: opened 1500 ms ago gives a delay of 4000 - 1500 = 2500 ms. After 4000 ms or
        // more, max clamps the delay to 0, so the step is posted at once.
        val delayTime = abs(System.currentTimeMillis() - mStartTime)
        handler.postDelayed(androidx.core.widget.c_2(this, 4), max(4000 - delayTime, 0L))
    }

    fun proceedAfterAdDelay() {
        handler.removeCallbacksAndMessages(null)
        // Same four-second minimum as proceedAfterDelay, but it posts a different runnable.
        val delayTime = abs(System.currentTimeMillis() - mStartTime)
        handler.postDelayed(androidx.core.widget.a_2(this, 1), max(4000 - delayTime, 0L))
    }

    /** After the loading time: the loaded ad, whose close leads on (CityLoadingAdListener), else the main screen. */
    fun onLoadingDone() {
        // A null mainAd and a holder whose get() returns null both lead to MainActivity.
        val ad = mainAd?.get()
        if (ad == null) {
            MainActivity.launch(this)
            finish()
            return
        }
        ad.setCallback(CityLoadingAdListener(this))
        ad.show(this)
    }

    // Back navigation is ignored while the loading page is shown.
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * This page runs no tasks, and its function is NULL.
     */
    override fun runTask(type: Function) {}

    override val function: Function
        get() = Function.NULL

    /**
     * Ads are turned off when isFromRecall is true.
     */
    override fun supportsAds(): Boolean = !this.isFromRecall
}
