/*
 * Routes LiveData updates to four screens, choosing the screen by type. Type 0 restyles a
 * RecommendChooseFragment's location row after a location error. Type 1 fills a RainFallActivity's
 * hourly list and rainfall texts. Type 2 passes location info to
 * GuideCityLoadingActivity.onTaskStateChanged, and any other type drives a WindWeatherActivity's
 * load state view. Target and data are both cast inside the chosen branch, so the type given at
 * construction must match the target and the values the observed source emits, or the cast throws
 * ClassCastException when a change arrives.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import app.binding.ListScreenBinding
import app.binding.WeatherMainBaseBinding
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallViewModel
import com.lorvavel.vitiaz.weather.function.splash.GuideCityLoadingActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.util.Toaster
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import ai.response.HourlyWeather
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FragmentDataObserver(val target: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (type) {
            0 -> {
                val fragment = target as RecommendChooseFragment
                val error = data as LocationViewModel.LocationError
                fragment.dismissLoadingDialog()
                // Sets a small location margin from SystemInfo.dpToPx with 6, along with white
                // text and the location background. RecommendStateObserver uses 16, the card
                // background and black text after a successful fix.
                fragment.setLocationMargin(SystemInfo.dpToPx(fragment.requireContext(), 6))
                val binding = fragment.binding as WeatherMainBaseBinding
                binding.iconView.setImageResource(R.drawable.ic_location)
                binding.leftText.setTextColor(Color.WHITE)
                binding.rightLinearLayout.run {
                    background = AppCompatResources.getDrawable(
                        fragment.requireContext(), R.drawable.app_choose_city_location
                    )
                }
                binding.leftText.text = fragment.getString(R.string.local_permission_text)
                if (fragment.context != null) {
                    Toaster.showToast(
                        fragment.requireContext(), fragment.getString(R.string.location_fail_tips)
                    )
                }
            }

            1 -> {
                val activity = target as RainFallActivity
                val hourlyList = data as List<HourlyWeather>

                activity.adapter.setList(hourlyList)

                val days = (activity.viewModel as RainFallViewModel).rainDays

                // Today's and tomorrow's totals read days[0] and days[1], so the title changes
                // only when at least two rain days are loaded; otherwise it keeps its previous
                // text.
                if (days.size >= 2) {
                    var today =
                        activity.getTotalRainfall(days[0].hourInfoList)
                    var tomorrow =
                        activity.getTotalRainfall(days[1].hourInfoList)
                    val app = App.getApp()
                    val text = app.resources.getString(
                        R.string.precipitation_daily_content, today.toString(), tomorrow.toString()
                    )
                    (activity.binding as ListScreenBinding).titleText.setText(text)
                }

                if (hourlyList.isNotEmpty()) {
                    val hourlyWeather = hourlyList.first()
                    val binding = activity.binding as ListScreenBinding
                    // The header shows the current date, not the time of the first hour, with full
                    // English weekday and month names and no space after the commas.
                    binding.headerText.text = SimpleDateFormat(
                        "EEEE,MMMM d,yyyy", Locale.US
                    ).format(Date())

                    val precipitation = hourlyWeather.rain
                    // Unit index 1 divides by 25.4, so a rain value of 12.7 becomes 0.5 and is
                    // formatted as "0.50"; any other index shows the raw value.
                    val value = if (WeatherSettings.precipitationUnit == 1)
                        precipitation / 25.4f else precipitation

                    val unit = WeatherSettings.rainUnits[WeatherSettings.precipitationUnit]
                    val format = DecimalFormat("0.00").format(value)
                    // The size span covers only the number's characters, from 0 to format.length,
                    // so the unit after the space keeps the view's default text size.
                    val ss = SpannableString("$format $unit")
                    ss.setSpan(
                        AbsoluteSizeSpan(SystemInfo.dpToPx(activity, 46)), 0, format.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.footerText.setText(ss)
                }
            }

            2 -> {
                GuideCityLoadingActivity.onTaskStateChanged(
                    target as GuideCityLoadingActivity,
                    data as LocationViewModel.LocationInfo
                )
            }

            else -> {
                val activity = target as WindWeatherActivity
                val state = data as Int?
                when (state) {
                    0 -> activity.binding.loadStateView.showLoading()
                    1 -> activity.binding.loadStateView.showNotNetwork()
                    2 -> activity.binding.loadStateView.visibility = View.GONE
                }
            }
        }
    }
}
