/*
 * Compact view that shows current pressure, height and visibility from one Measurements object.
 * Each call to setDisplayData fills every field. It picks the pressure gauge position and arrow
 * from thresholds around 1013.25 and switches the visibility unit by size.
 */
package com.lorvavel.vitiaz.weather.home.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.ViewCurrentDayDetailBinding
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.formatPressure
import java.text.DecimalFormat
import ai.response.Measurements

class CurrentDayDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ViewCurrentDayDetailBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_current_day_detail,
            this, true
        )

    @SuppressLint("SetTextI18n")
    fun setDisplayData(rtWeather: Measurements) {
        binding.pressureValue.text = rtWeather.minValue.formatPressure()
        binding.heightValue.text = rtWeather.height.toString()
        val pressure = rtWeather.minValue.toDouble()
        // Values above 1013.26 set the gauge to 0.75 with an up arrow, and values below 1013.25
        // set it to 0.25 with a down arrow. Values from 1013.25 to 1013.26 set 0.5 and leave the
        // arrow image as it was.
        when {
            pressure > 1013.26 -> {
                ProtoRequestConverter.x(binding.ivPressureIndicate)
                binding.pressureProgress.progress = 0.75f
                binding.ivPressureIndicate.setImageResource(R.drawable.ic_pressure_arrow_up)
            }
            pressure < 1013.25 -> {
                ProtoRequestConverter.x(binding.ivPressureIndicate)
                binding.pressureProgress.progress = 0.25f
                binding.ivPressureIndicate.setImageResource(R.drawable.ic_pressure_arrow_down)
            }
            else -> {
                ProtoRequestConverter.t(binding.ivPressureIndicate)
                binding.pressureProgress.progress = 0.5f

            }
        }

        //visibility 单位 m
        rtWeather.endValue.run {
            // From 100 m upward the value is shown in km with up to two decimals, so 1500 gives
            // 1.5 and 100 gives 0.1. Below 100 the raw metres are shown.
            if (this >= 100) {
                binding.distanceValue.text = DecimalFormat("#.##").format(this / 1000f)
                binding.distanceUnit.text = "KM"
            } else {
                binding.distanceValue.text = this.toString()
                binding.distanceUnit.text = "M"
            }
        }
    }
}
