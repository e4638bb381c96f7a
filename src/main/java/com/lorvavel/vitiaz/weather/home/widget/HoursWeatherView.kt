/*
 * View that holds the hourly list and opens the hourly forecast page on tap. onFinishInflate
 * attaches the adapter and the listeners. Taps on the list or the root go through
 * handleWeatherClick. That method shows a standalone ad with loading first when ads are enabled
 * and the host activity is alive; otherwise it starts the page directly. The host must set the
 * activity field for the ad path, and the field is cleared on detach.
 */
package com.lorvavel.vitiaz.weather.home.widget

import weather.home.adapter.HoursAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.PagerListBaseBinding
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import kotlin.reflect.SharedHelpers
import app.util.AppLockHelper

/**
 * @Description: 天气 24小时 当天数据
 */
open class HoursWeatherView @JvmOverloads constructor(
    @NonNull context: Context,
    @Nullable attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0

        fun handleWeatherClick(view: HoursWeatherView) {
            // Clicks are ignored entirely when AppLockHelper.allowClick returns false.
            if (AppLockHelper.allowClick()) {
                SharedHelpers.x0("event_hourly_weather_click")
                if (AdsHelper.isAdsEnabled(
                        SharedHelpers.A0("hourly_weather_page_standalone"),
                        view.context
                    ) && SystemInfo.isActivityAlive(
                        view.activity
                    )
                ) {

                    AdsHelper.showStandaloneAdsWithLoading(
                        view.activity!!,
                        SharedHelpers.A0("hourly_weather_page_standalone"),
                        HourlyPageAdCallback(view),
                        HourlyPageAdFallback(view)
                    )
                } else {
                    view.openHourlyPage()
                }
            }
        }
    }

    val binding: PagerListBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_hours_layout,
        this,
        true
    )

    var hoursAdapter: HoursAdapter? = null
    var activity: Activity? = null

    fun openHourlyPage() {
        context.startActivity(Intent(context, Hour72WeatherActivity::class.java))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()
        hoursAdapter = HoursAdapter(context)
        binding.pagerList.adapter = hoursAdapter
        // Focus and nested scrolling are turned off so the list neither takes focus nor
        // coordinates scrolling with an enclosing scrolling parent.
        binding.pagerList.isFocusable = false

        binding.pagerList.isNestedScrollingEnabled = false
        // Taps over the list are caught by this touch listener rather than the root click
        // listener. Only a completed single tap calls handleWeatherClick.
        binding.pagerList.setOnTouchListener(object : OnTouchListener {
            val gestureDetector = GestureDetector(getContext(),
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        handleWeatherClick(this@HoursWeatherView)
                        return true
                    }
                }
            )

            // Returning the detector's result lets events it does not consume, such as drags,
            // still reach the list, so scrolling keeps working.
            override fun onTouch(v: View, event: MotionEvent) = gestureDetector.onTouchEvent(event)
        })
        binding.pagerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Runs once each time a drag starts, not on the fling or settle states.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    SharedHelpers.y0("event_slide_24hours_weather_show", "location", "home")
                }
            }
        })

        binding.root.setOnClickListener { handleWeatherClick(this) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the reference keeps a detached view from holding the activity. The host must
        // set it again after the view is reattached if the ad path is to run.
        this.activity = null
    }
}
