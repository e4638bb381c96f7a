/*
 * Shows a weather recall card whose layout is inflated by hand, checked for every expected child
 * view and wrapped in WeatherStyle5Binding. After the view is created, it fills the countdown
 * button from the host view model, loads the weather response on the IO dispatcher and switches to
 * the main thread to write city, date, icon and daily values into the binding. Taps on the outside
 * area, the close and settings icons, and the weather button or card go to base class actions,
 * with the routing chosen by two RecallUtil flags. binding must be assigned in onCreateView before
 * any other method here touches it.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.extensions.getUvLevel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherSettings as SettingUtil
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import app.binding.WeatherStyle5Binding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ai.response.WeatherInfo

/**
 * Relies on BaseRecallFragment for recallViewModel, bindCountdownText, playEnterAnimation and the
 * later, setting and clean-finish actions.
 */
class WeatherStyle5Fragment : BaseRecallFragment() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WeatherStyle5Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.fragment_weather_style_5, container, false)

        // Fails the same way a generated binding does when a child view is absent
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val clRoot = findRequired<ConstraintLayout>(R.id.cl_root)
        // Lookups whose result is dropped still throw when their view is missing, so the layout
        // must keep all these IDs even though only some go into the binding.
        findRequired<ConstraintLayout>(R.id.cl_weather_precipitation)
        findRequired<ConstraintLayout>(R.id.cl_weather_uv)
        findRequired<ConstraintLayout>(R.id.cl_weather_wind)
        findRequired<Guideline>(R.id.guide_left)
        findRequired<Guideline>(R.id.guide_right)
        val guideline = findRequired<View>(R.id.guideline)
        val ivClose = findRequired<ImageView>(R.id.iv_close)
        findRequired<ImageView>(R.id.iv_precipitation)
        val ivSetting = findRequired<ImageView>(R.id.iv_setting)
        findRequired<ImageView>(R.id.iv_uvi)
        val ivWeatherIcon = findRequired<ImageView>(R.id.iv_weather_icon)
        findRequired<ImageView>(R.id.iv_wind)
        findRequired<LinearLayout>(R.id.ll_top)
        findRequired<LinearLayout>(R.id.ll_weather_info_right)
        val tvCity = findRequired<TextView>(R.id.tv_city)
        val tvDate = findRequired<TextView>(R.id.tv_date)
        val tvPrecipitation = findRequired<TextView>(R.id.tv_precipitation)
        findRequired<TextView>(R.id.tv_precipitation_title)
        val tvTemperature = findRequired<TextView>(R.id.tv_temperature)
        val tvTemperatureRange = findRequired<TextView>(R.id.tv_temperature_range)
        findRequired<TextView>(R.id.tv_title)
        val tvUvi = findRequired<TextView>(R.id.tv_uvi)
        findRequired<TextView>(R.id.tv_uvi_title)
        val tvWeather = findRequired<TextView>(R.id.tv_weather)
        val tvWeatherBtn = findRequired<TextView>(R.id.tv_weather_btn)
        val tvWind = findRequired<TextView>(R.id.tv_wind)
        findRequired<TextView>(R.id.tv_wind_title)
        val viewBg = findRequired<View>(R.id.view_bg)

        // The layout root must be a FrameLayout or this cast throws.
        binding = WeatherStyle5Binding(
            rootView as FrameLayout,
            clRoot,
            guideline,
            ivClose,
            ivSetting,
            ivWeatherIcon,
            tvCity,
            tvDate,
            tvPrecipitation,
            tvTemperature,
            tvTemperatureRange,
            tvUvi,
            tvWeather,
            tvWeatherBtn,
            tvWind,
            viewBg
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A failed cast yields null, so the countdown text is skipped instead of crashing the
        // screen.
        val stored = try {
            recallViewModel as RecallHostViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The countdown text is bound only when both values are present; they are read once here
        // and later changes are not picked up by this method.
        if (stored != null) {
            val recallState = stored.recallInfo.value
            if (recallState != null) {
                val recallConfig = stored.recallState.value
                if (recallConfig != null) {
                    bindCountdownText(binding.tvWeatherBtn, recallState, recallConfig)
                }
            }
        }

        // The fetch runs off the main thread in lifecycleScope, so it is cancelled with the
        // fragment; a null response leaves the layout's default texts.
        lifecycleScope.launch(Dispatchers.IO) {
            val weatherInfo = RecallAlertManager.instance.getWeatherResponse()
            if (weatherInfo != null) {
                updateUI(weatherInfo)
            }
        }

        // The empty listener on clRoot consumes taps on the card itself, so only taps outside it
        // reach the root and close the recall.
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener { closeRecall() }
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener { }
        }
        binding.ivSetting.setOnClickListener { openSettings() }
        binding.ivClose.setOnClickListener { closeRecall() }
        // With this flag off, the card's listener replaces the empty one set above, so the whole
        // card opens the weather function; with it on, only the button does.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvWeatherBtn.setOnClickListener { openWeather() }
        } else {
            binding.clRoot.setOnClickListener { openWeather() }
        }
    }

    private suspend fun updateUI(weatherInfo: WeatherInfo) {
        // All view writes happen on the main thread, since the caller is on the IO dispatcher.
        withContext(Dispatchers.Main) {
            binding.tvCity.text = RecallUtil.getLocationName(weatherInfo)
            // The date is the device's current time, not a time taken from the response.
            binding.tvDate.text =
                DateFormatHelper.formatMillis(System.currentTimeMillis())
            // Without a matching daily entry, city and date are already set but every other field
            // keeps its layout default.
            val afterMatchDaily = RecallUtil.findDailyAfterMatch(weatherInfo)
                ?: return@withContext
            // Only author picks the resource here; weatherType is a string resource and iconResId
            // a drawable.
            val weatherRes =
                WeatherResMapper.getWeatherRes(afterMatchDaily.author, null, null, null)
            val weatherResValue =
                App.instance.resources.getString(weatherRes.weatherType)
            val weatherIcon = weatherRes.iconResId

            val weatherMax = ProtoRequestConverter.e.i(afterMatchDaily.pages, true)

            // With max 25 and min 17 this gives "H:25°/L:17°". These are the raw values,
            // not run through the formatter used for tvTemperature.
            val weatherValues = "H:${afterMatchDaily.pages}°/L:${afterMatchDaily.edition}°"

            val windMax = afterMatchDaily.rating
            // SettingUtil.windUnit is used as an index into windUnits, so it must lie within that
            // list's bounds; the unit is appended with no space, so 12 with unit "km/h" shows
            // "12km/h".
            val windUnit = SettingUtil.windUnits[SettingUtil.windUnit]
            val windValue = "${windMax.convertWindSpeed(windUnit)}$windUnit"

            with(binding) {
                ivWeatherIcon.setImageResource(weatherIcon)
                tvTemperature.text = weatherMax
                tvWeather.text = weatherResValue
                tvTemperatureRange.text = weatherValues
                // sold is shown as a percentage, so 40 becomes "40%".
                tvPrecipitation.text = "${afterMatchDaily.sold}%"
                tvWind.text = windValue
                // With UV 7 this gives "7(" followed by the level text and ")".
                tvUvi.text = "${afterMatchDaily.version}(${afterMatchDaily.version.getUvLevel()})"
            }
        }
    }

    // The outside area and the close icon close it for later, the settings icon opens the settings,
    // the weather button (or the card without one) opens the function.
    override fun closeRecall() = onLaterClick()

    fun openSettings() = onSettingClick()

    fun openWeather() = finishWithClean()

    /**
     * launchWhenStarted holds the block until the fragment is at least started, so the layout
     * change and animation apply to a view that is on screen.
     */
    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                // Docks the card to the bottom of the FrameLayout root at full screen width.
                binding.clRoot.updateLayoutParams<FrameLayout.LayoutParams> {
                    gravity = Gravity.BOTTOM
                    width = SystemInfo.getScreenWidth(context)
                }
                // The animation starts after the layout params change, so it plays at the card's
                // final position.
                playEnterAnimation(binding.clRoot)
            }
        }
    }
}
