/*
 * Builds a settings screen that previews the weather widget using data for the default weather
 * node. initView sets immersive mode, passes an event name to ProtoRequestConverter.y and attaches
 * the two click listeners. It then looks up the default node and its index weather on an IO
 * coroutine. Results are written to the preview views on the main thread: the provider name first,
 * then the current temperature, condition text and icon, and up to seven daily slots through
 * bindDailyItem.
 */
package com.lorvavel.vitiaz.weather.function.settings

import android.widget.ImageView
import android.widget.TextView
import app.clicks.ActionClickListener
import app.clicks.SecondaryClickListener
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.extensions.formatTemperatureWithUnit
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.binding.WidgetConfigBaseBinding
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ai.response.Record

/**
 * Gives BaseActivity its view model class and layout resource through the two overridden
 * properties; all preview views are reached through binding.widgetStyle.
 */
class WidgetSettingsActivity : BaseActivity<LocationViewModel, WidgetConfigBaseBinding>() {

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override val bindLayout: Int
        get() = R.layout.activity_widget_settings

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)
        ProtoRequestConverter.y(
            "event_setting_page_show",
            null
        )
        binding.actionLayout.setOnClickListener(SecondaryClickListener(this, 17))
        binding.addButton.setOnClickListener(ActionClickListener(this, 14))

        // The node and repository lookups run on Dispatchers.IO, off the main thread, and every
        // view write is moved back to Dispatchers.Main below.
        CoroutineScope(Dispatchers.IO).launch {
            // With no default node the whole coroutine ends here, and no preview view is written,
            // not even the provider name.
            val defautlWeatherNode = WeatherUtil.getDefaultWeatherNode() ?: return@launch
            val indexWeatherInfo = DefWeatherRepo.indexWeatherInfo(
                defautlWeatherNode.lon, defautlWeatherNode.lat,
                defautlWeatherNode.areaCode, defautlWeatherNode.idCode, defautlWeatherNode.province,
                defautlWeatherNode.city, defautlWeatherNode.district
            )
            withContext(Dispatchers.Main) {
                // The provider name is set before the null check on indexWeatherInfo, so it
                // appears even when that lookup returned null.
                binding.widgetStyle.tvProvider.text = defautlWeatherNode.provider.name()
                val weatherInfo = indexWeatherInfo ?: return@withContext
                val dayModels = weatherInfo.weaDailies ?: return@withContext
                // An empty daily list leaves the temperature, condition, icon and every daily slot
                // unchanged.
                if (dayModels.isNotEmpty()) {
                    val modelsMinTemp =
                        dayModels[0].pages.formatTemperatureWithUnit()
                    val modelsMaxTemp =
                        weatherInfo.weaDailies[0].edition.formatTemperatureWithUnit()
                    val temperatureString =
                        weatherInfo.current.ratio.formatTemperature(true)
                    val modelsWeatherName = weatherInfo.current.code
                    // Only the current condition code is used to choose the resource; the other
                    // three arguments are null.
                    val weatherRes = WeatherResMapper.getWeatherRes(modelsWeatherName, null, null, null)
                    binding.widgetStyle.tvTemperature.text = temperatureString
                    binding.widgetStyle.tvWeather.setText(weatherRes.weatherType)
                    binding.widgetStyle.ivWeather.setImageResource(weatherRes.iconResId)
                    // Fills the seven daily forecast slots of the widget preview.
                    for ((index, dayModel) in dayModels.asList().take(7).withIndex()) {
                        // take(7) caps the index at 6, so index 0 goes to slot 1 and index 6 to
                        // slot 7. With three days, only slots 1 to 3 are bound and slots 4 to 7
                        // keep whatever they showed before.
                        when (index) {
                            0 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate1, binding.widgetStyle.ivWeatherState1, dayModel
                                )
                            }

                            1 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate2, binding.widgetStyle.ivWeatherState2, dayModel
                                )
                            }

                            2 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate3, binding.widgetStyle.ivWeatherState3, dayModel
                                )
                            }

                            3 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate4, binding.widgetStyle.ivWeatherState4, dayModel
                                )
                            }

                            4 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate5, binding.widgetStyle.ivWeatherState5, dayModel
                                )
                            }

                            5 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate6, binding.widgetStyle.ivWeatherState6, dayModel
                                )
                            }

                            6 -> {
                                bindDailyItem(
                                    binding.widgetStyle.tvDate7, binding.widgetStyle.ivWeatherState7, dayModel
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one forecast slot: the label comes from the day's notes passed through SharedHelpers.x
     * with false, and the icon comes from the day's author field mapped by
     * WeatherResMapper.getIconResId.
     */
    fun bindDailyItem(
        titleViewHolder: TextView,
        imageViewHolder: ImageView,
        dayModel: Record
    ) {
        titleViewHolder.text = SharedHelpers.x(dayModel.notes, false)
        imageViewHolder.setImageResource(WeatherResMapper.getIconResId(dayModel.author))
    }

    companion object
}
