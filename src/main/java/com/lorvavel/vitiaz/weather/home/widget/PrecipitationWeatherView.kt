/*
 * Precipitation card that holds a list and opens the rainfall page on tap. A tap on the list, or
 * on the card root, goes to handleClick. After the AppLockHelper gate, handleClick either shows a
 * standalone ad, when ads are enabled for the key and the activity is alive, or starts
 * RainFallActivity directly. The adapter is only created in onFinishInflate, so it stays null
 * until XML inflation completes.
 */
package com.lorvavel.vitiaz.weather.home.widget

import weather.home.adapter.PrecipitationAdapter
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
import androidx.databinding.DataBindingUtil
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import app.binding.PrecipitationBaseBinding
import kotlin.reflect.SharedHelpers
import app.util.AppLockHelper

open class PrecipitationWeatherView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Must be set by the host for the ad path to be taken. It is checked with
     * SystemInfo.isActivityAlive before use.
     */
    var activity: Activity? = null
    var adapter: PrecipitationAdapter? = null
    val binding: PrecipitationBaseBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_precipitation_layout, this, true
    )

    fun openRainfallPage() {
        context?.let {
            // Passes null extras here, while handleClick passes "location" and "home".
            SharedHelpers.y0("event_precititation_click", null, null)
            it.startActivity(Intent(it, RainFallActivity::class.java))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onFinishInflate() {
        super.onFinishInflate()
        adapter = PrecipitationAdapter(context)
        binding.precipitationView.adapter = adapter
        // With nested scrolling disabled, the list does not take part in nested scrolling with its
        // parent.
        binding.precipitationView.isFocusable = false
        binding.precipitationView.isNestedScrollingEnabled = false
        // Feeds every touch to a GestureDetector. Only a single tap up is reported as consumed, so
        // other events fall through and the list still handles its own drags.
        binding.precipitationView.setOnTouchListener(object : View.OnTouchListener {
            private val gestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        handleClick()
                        return true
                    }
                })

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        })
        binding.precipitationView.addOnScrollListener(PrecipitationScrollTracker())
        // Covers taps on the card outside the list.
        binding.root.setOnClickListener {
            handleClick()
        }
    }

    companion object {
        /**
         * An extension on the view, so it reads the view's activity and context and calls
         * openRainfallPage on it.
         */
        private fun PrecipitationWeatherView.handleClick() {
            // Returns without any event or navigation when AppLockHelper.allowClick returns false.
            if (!AppLockHelper.allowClick()) return
            SharedHelpers.y0("event_precititation_click", "location", "home")
            // Show a standalone ad first when one is available, otherwise open the page directly
            if (AdsHelper.isAdsEnabled(SharedHelpers.A0("precititation_page_standalone"), context) &&
                SystemInfo.isActivityAlive(activity)
            ) {
                // The ad callback and listener both receive this view, with the same ad key that
                // was used for the enabled check.
                AdsHelper.showStandaloneAdsWithLoading(
                    activity!!,
                    SharedHelpers.A0("precititation_page_standalone"),
                    PrecipitationAdsCallback(this),
                    PrecipitationAdsListener(this)
                )
            } else {
                openRainfallPage()
            }
        }
    }
}
