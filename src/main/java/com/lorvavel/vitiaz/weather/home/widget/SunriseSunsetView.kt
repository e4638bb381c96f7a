/*
 * Shows a start and end time taken from a Reference, a duration text, and an animation whose
 * progress marks where the current time falls between them. setDisplayDataInfo computes all values
 * through SharedHelpers.K on time strings. The root gets a click listener that does nothing, which
 * makes it clickable so taps stop there.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.lorvavel.vitiaz.R
import app.binding.AbstractLottieTextBinding
import ai.response.Reference
import java.util.Calendar
import kotlin.reflect.SharedHelpers

open class SunriseSunsetView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: AbstractLottieTextBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_sunrise_sunset_layout, this, true
    )

    @SuppressLint("ClickableViewAccessibility")
    final override fun onFinishInflate() {
        super.onFinishInflate()
        binding.root.setOnClickListener(NoOpClickListener())
    }

    class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    open fun setDisplayDataInfo(forecastBean: Reference) {
        // The Reference's name is used as the start time and its type as the end time.
        val startTime = forecastBean.name
        val endTime = forecastBean.type

        binding.subtitleText.text = startTime
        binding.actionText.text = endTime
        val duration = SharedHelpers.K(startTime, endTime)
        // A value of 135 is shown as "2h15m".
        binding.titleText.text = "${duration / 60}h${duration % 60}m"

        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val min = calendar[Calendar.MINUTE]
        // Built from the 24-hour hour and the minute of the current time.
        val localTime = "${hour}:${min}"

        // Minutes elapsed since the start and remaining until the end
        val sinceStart = SharedHelpers.K(startTime, localTime)
        val untilEnd = SharedHelpers.K(localTime, endTime)
        // Before the start the progress is 0. After the end it is 1. Otherwise it is the fraction
        // passed: with total 600 and passed 150, progress is 0.25.
        if (sinceStart < 0L) {
            binding.animationView.progress = 0.0f
        } else if (untilEnd < 0L) {
            binding.animationView.progress = 1.0f
        } else {
            val total = SharedHelpers.K(startTime, endTime)
            val passed = SharedHelpers.K(startTime, localTime)
            binding.animationView.progress = passed * 1.0f / total
        }
    }
}
