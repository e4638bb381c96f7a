/*
 * Shows a weather card for the recall flow. It first fills a countdown button from the recall view
 * model. It then loads a weather response on a background thread and writes location, date, wind
 * unit, icon, temperature, condition, wind speed and direction into the bound views on the main
 * thread. Click handlers are wired according to two recall feature flags. bindContent pins the
 * root to the bottom at full screen width and plays the entry animation once the fragment has
 * started.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.binding.WeatherStyle6Binding
import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher2 as DispatchClickListener
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener
import app.clicks.TaggedClickListener
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherSettings as SettingUtil
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherStyle6Fragment : BaseRecallFragment() {

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: WeatherStyle6Binding

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WeatherStyle6Binding.inflate(inflater,container,false)
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading recallViewModel may throw. A failure is logged and treated as null, which skips
        // only the countdown step while the rest of setup still runs.
        val vm = try {
            recallViewModel
        }catch (e:Exception){
            e.printStackTrace()
            null
        }

        (vm)?.let {
            val recallInfo = it.recallInfo.value
            val recallState = it.recallState.value
            // Both values must be present, otherwise the button keeps its layout text.
            if (recallInfo == null || recallState == null) {
                return@let
            }
            bindCountdownText(
                binding.tvWeatherBtn,
                recallInfo,
                recallState
            )

        }

        // The response is fetched on IO. A null response leaves every weather view untouched, and
        // views are only written inside the Main context.
        lifecycleScope.launch(Dispatchers.IO) {
            val weatherResponse = RecallAlertManager
                .instance
                .getWeatherResponse()
            weatherResponse?.let {
                withContext(Dispatchers.Main) {
                    val dailyWeather = RecallUtil.findDailyAfterMatch(it)
                    val locationName = RecallUtil.getLocationName(it)

                    binding.tvLocation.text = locationName
                    binding.tvDate.text = DateFormatHelper.formatMillis(System.currentTimeMillis())
                    // The windUnit setting indexes into windUnits. The same label is shown and
                    // passed to convertWindSpeed below, so the number and its unit agree.
                    val windUnit = SettingUtil.windUnits[SettingUtil.windUnit]
                    binding.tvWindUnit.text = windUnit
                    // Location, date and unit are set before this check, so they still show when
                    // no daily entry matches, while the remaining views keep their layout content.
                    if (dailyWeather == null) {
                        return@withContext
                    }
                    val windDir = SharedHelpers.Q(dailyWeather.year)
                    val icon = WeatherResMapper.getIconResId(dailyWeather.author)
                    val temperature = ProtoRequestConverter.e.i(dailyWeather.pages, true)
                    val windSpeed = dailyWeather.rating.convertWindSpeed(windUnit)
                    val weather = WeatherResMapper.getWeatherRes(
                        dailyWeather.author, null, null, null
                    )
                    val weatherType =
                        App.instance.resources.getString(weather.weatherType)
                    binding.ivWeatherIcon.setImageResource(icon)
                    binding.tvTemperature.text = temperature
                    binding.tvWeather.text = weatherType
                    binding.tvWindValue.text = windSpeed.toString()
                    binding.tvWindDirection.text = windDir

                }
            }

        }

        if (RecallUtil.isCdoRecallEnabled()) {
            binding.viewBg.setOnClickListener(ActionClickListener(this, 13))
            // Asks the parents of clRoot not to intercept its touch events.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(StyleSelectClickListener.WEATHER_STYLE)
        }

        binding.ivSetting.setOnClickListener(TaggedClickListener(this, 19))
        binding.ivClose.setOnClickListener(DispatchClickListener(this, 16))

        // A view holds one click listener, so when this flag is off the root listener set here
        // replaces any set above.
        if(RecallUtil.isAcWhRecallEnabled()){
            binding.tvWeatherBtn.setOnClickListener(DialogClickListener(this,18))
        } else {
            binding.clRoot.setOnClickListener(SecondaryClickListener(this,16))
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // Defers the layout change until the fragment is at least started.
            lifecycleScope.launchWhenStarted {
                val wf = binding.clRoot
                // The cast requires the root's parent to be a FrameLayout, otherwise it throws
                // ClassCastException.
                val params = wf.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.BOTTOM
                // Full screen width together with bottom gravity anchors the card along the bottom
                // edge before the animation runs.
                params.width = SystemInfo.getScreenWidth(context)
                wf.layoutParams = params
                playEnterAnimation(binding.clRoot)
            }
        }
    }
}
