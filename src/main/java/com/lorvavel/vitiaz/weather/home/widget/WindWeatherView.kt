/*
 * Hosts a wind days list inflated through data binding into this FrameLayout and opens
 * WindWeatherActivity when clicked, sometimes behind a standalone ad. onFinishInflate wires the
 * recycler's touch, scroll and click listeners and the root's click listener to this view. The
 * host has to set activity for the ad path.
 */
package com.lorvavel.vitiaz.weather.home.widget

import weather.home.adapter.WindDataHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import app.binding.DailyListBindingBase
import kotlin.reflect.SharedHelpers

open class WindWeatherView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    
    /**
     * onClick is the only reader of this field, and it passes the value with !! when the ad path
     * runs.
     */
    var activity: Activity? = null
    var dataHolder: WindDataHolder = WindDataHolder()
    val binding: DailyListBindingBase = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_wind_days, this, true
    )

    fun onClick() {
        SharedHelpers.x0("event_wind_click")
        // The ad is shown only when the slot is enabled and SystemInfo.isActivityAlive(activity) holds.
        // Otherwise the page opens at once.
        if (AdsHelper.isAdsEnabled(SharedHelpers.A0("wind_page_standalone"), context) && SystemInfo.isActivityAlive(activity)) {
            // openWindPage goes in as a callback, so in this branch the page opens from the ad
            // flow rather than directly. The second callback records the shown ad under the same
            // slot key.
            AdsHelper.showStandaloneAdsWithLoading(activity!!, SharedHelpers.A0("wind_page_standalone"),
                { openWindPage() },
                { AdsHelper.recordAdsShown(context, SharedHelpers.A0("wind_page_standalone")) }
            )
        } else {
            openWindPage()
        }
    }
    
    fun openWindPage() {
        if (context != null) {
            context.startActivity(Intent(context, WindWeatherActivity::class.java))
        }
    }

    public final override fun onFinishInflate() {
        super.onFinishInflate()
        binding.apply {
            // Disabling focus and nested scrolling keeps the list from taking focus or scrolling
            // on its own inside the parent. The listeners below all receive this view.
            recyclerView.isFocusable = false
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setOnTouchListener(WindTouchListener(this@WindWeatherView))
            recyclerView.addOnScrollListener(WindScrollListener())
            recyclerView.setOnClickListener(ClickDispatcher2(this@WindWeatherView, 17))
            root.setOnClickListener(DialogClickListener(this@WindWeatherView, 21))
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
