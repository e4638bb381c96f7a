/*
 * Routes each LiveData emission to one of five screens, chosen by kind, and casts both target and
 * value to the types that screen expects. Kind 0 fills the outfit planner's weather card from a
 * WeatherInfo. It shows the icon and type from WeatherResMapper, the temperature in the chosen
 * unit, the feels-like value, and the high, low, summary, rain, humidity and wind from the daily
 * entry the screen picks. Kind 1 removes one city row from both AddWeatherFragment adapters. The
 * remaining kinds re-run the map screen's setup or push result lists into adapters.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import androidx.lifecycle.Observer
import ai.response.WeatherInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.extensions.formatTemperatureWithUnit
import com.lorvavel.vitiaz.weather.extensions.getTemperatureCLabel
import com.lorvavel.vitiaz.weather.extensions.getTemperatureFLabel
import com.lorvavel.vitiaz.weather.function.city.AddWeatherFragment
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.function.city.SearchCityActivity
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity
import com.lorvavel.vitiaz.weather.home.details.TempuraUnitTopSpan
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import java.text.DecimalFormat
import kotlin.math.min
import kotlin.reflect.SharedHelpers
import helper.StringHelper

// kind selects which screen and view this observer updates
class ContentUpdateObserver(val target: Any, val kind: Int) : Observer<Any?> {

    /**
     * The type of value depends on kind, so a target or value that does not match its kind fails
     * with ClassCastException at the cast.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val screen = target as AIOutfitPlannerActivity
                val weatherInfo = value as WeatherInfo
                val weather = weatherInfo.current
                val info = WeatherResMapper.getWeatherRes(weather.code, null, null, null)
                screen.binding.ivWeatherIcon.setImageResource(info.iconResId)
                val tempView = screen.binding.tvTemperature
                // The value is truncated toward zero before any conversion, so 21.7 becomes 21.
                val temp = weather.ratio.toInt()
                val unitLabel: String
                val tempText: String
                // Unit 0 is Fahrenheit: 21 becomes 9/5*21+32 = 69.8, and the "#" pattern rounds it
                // to "70" with no decimals.
                if (WeatherSettings.tempUnit == 0) {
                    unitLabel = getTemperatureFLabel()
                    val format = DecimalFormat("#")
                    tempText = format.format((9.0f / 5) * temp + 32)
                } else {
                    unitLabel = getTemperatureCLabel()
                    // Any other unit shows the truncated integer unchanged, beside the Celsius
                    // label.
                    tempText = temp.toString()
                }
                val builder = SpannableStringBuilder()
                builder.append(tempText)
                // unit label drawn smaller and raised after the number
                SharedHelpers.l(
                    builder, unitLabel,
                    arrayOf<Any>(
                        TypefaceSpan("sans-serif-medium"), TempuraUnitTopSpan.create(20.0f, screen),
                        AbsoluteSizeSpan(20, true)
                    )
                )
                // SpannedString copies the builder, so the view gets an immutable text with the
                // spans kept.
                tempView.text = SpannedString(builder)
                screen.binding.tvFeelsLike.text = screen.getString(R.string.real_fell, weather.width.formatTemperatureWithUnit())
                screen.binding.tvWeatherType.text = screen.getString(info.weatherType)
                // When no daily entry is returned, the high, low, summary, rain, humidity and wind
                // views keep whatever text they had.
                val subData = screen.findFirstMatch(weatherInfo.weaDailies)
                if (subData != null) {
                    screen.binding.tvHighTemp.text = StringHelper.builder("H:")
                        .append(subData.pages.formatTemperatureWithUnit()).toString()
                    screen.binding.tvLowTemp.text = StringHelper.builder("L:")
                        .append(subData.edition.formatTemperatureWithUnit()).toString()
                    screen.binding.tvSummary.text = subData.notes
                    // Precipitation and humidity are printed as raw numbers followed by a percent
                    // sign.
                    screen.binding.tvPrecipitation.text = "${subData.width}%"
                    screen.binding.tvHumidity.text = "${subData.depth}%"
                    // windUnit indexes windUnits, and the same unit name is used both to convert
                    // the speed and as its printed label.
                    val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                    val speed = weather.scale.convertWindSpeed(unit)
                    val locationdir = SharedHelpers.Q(weather.count)
                    screen.binding.tvWind.text = "$speed $unit $locationdir"
                }
                // This runs after the current fields are filled, so an empty daily list still
                // shows icon and temperature while state 1 is set.
                if (weatherInfo.weaDailies.isEmpty()) {
                    screen.viewModel.setState(1)
                }
            }
            1 -> {
                val screen = target as AddWeatherFragment
                val toPerscore = value as Int
                // Removal is applied only while observeChanges is false.
                if (!screen.observeChanges) {
                    // The index is accepted only if it is below the smaller item count plus one;
                    // with counts 5 and 4, before is 5, so indexes 0 to 4 pass.
                    val before = min(screen.editAdapter.itemCount + 1, screen.cityAdapter.itemCount + 1)
                    if (before > toPerscore) {
                        // Both lists are changed before any notify call, so the adapters report
                        // the new sizes when they rebind.
                        screen.editAdapter.data.removeAt(toPerscore)
                        val editAdapter = screen.editAdapter
                        if (toPerscore >= 0) {
                            editAdapter.cities.removeAt(toPerscore)
                        }
                        screen.editAdapter.notifyItemRangeRemoved(toPerscore, 1)
                        screen.cityAdapter.notifyItemRangeRemoved(toPerscore, 1)
                        // When the removed row is not the last accepted index, rows from it onward
                        // are rebound; with before 5 and index 2, that is 5-2+1 = 4 rows starting
                        // at 2.
                        if (toPerscore < before - 1) {
                            screen.editAdapter.notifyItemRangeChanged(toPerscore, before - toPerscore + 1)
                            screen.cityAdapter.notifyItemRangeChanged(toPerscore, before - toPerscore + 1)
                        }
                        // Row 0 is also refreshed whenever a row other than the first is removed.
                        if (toPerscore > 0) {
                            screen.editAdapter.notifyItemChanged(0)
                            screen.cityAdapter.notifyItemChanged(0)
                        }
                    }
                }
            }
            2 -> {
                val screen = target as ChoosePointMapActivity
                // The emitted value is ignored; every emission re-runs initViewModel on the
                // screen.
                ChoosePointMapActivity.initViewModel(screen)
            }
            3 -> {
                val screen = target as SearchCityActivity
                // first holds the query text the results belong to, and second holds the result
                // list.
                val pair = value as Pair<*, *>
                // only show results for the text that is still in the search box
                if (screen.binding.searchInput.text?.toString() == pair.first) {
                    // The cast to List<Nothing> is unchecked, so the element types are not
                    // verified here.
                    screen.adapter.setList(pair.second as List<Nothing>)
                }
            }
            else -> {
                // Every kind other than 0 to 3 lands here, so the target must be a
                // GuideSelectCityActivity.
                val screen = target as GuideSelectCityActivity
                // A null list is ignored, and the adapter keeps its current rows.
                val data = value as List<HomeTitleLocationBean>?
                if (data != null) {
                    screen.adapter.setList(data)
                }
            }
        }
    }
}
