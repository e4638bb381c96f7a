/*
 * Shows a weather summary on a recall card and wires its dismiss, settings and later actions.
 * onCreateView inflates the binding that every later step reads. onViewCreated fills the countdown
 * text from the host view model, loads weather on the IO dispatcher, updates the views on Main,
 * and sets click handlers according to two RecallUtil flags. bindContent then pins the card to the
 * bottom at screen width and plays the enter animation.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentWeatherStyle7Binding
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import coil.request.ProtoRequestConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WeatherStyle7Fragment : BaseRecallFragment() {


    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWeatherStyle7Binding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        var binding1 = FragmentWeatherStyle7Binding.inflate(inflater, container, false)
        binding = binding1
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the cast fails, the result is null, so the countdown binding is skipped instead of
        // crashing.
        val parentVM = try {
            recallViewModel as RecallHostViewModel
        } catch (excp: Exception) {
            excp.printStackTrace()
            null
        }

        // Runs only when both recallInfo and recallState hold values, and reads them once without
        // observing later changes.
        parentVM?.recallInfo?.value?.let { info ->
            parentVM.recallState.value?.let { state -> bindCountdownText(binding.tvWeatherBtn, info, state) }
        }

        // If getWeatherResponse returns null, nothing below runs and the views keep their layout
        // defaults.
        lifecycleScope.launch(Dispatchers.IO) {
            val weatherResponse =
                RecallAlertManager.instance.getWeatherResponse()
            weatherResponse?.let {
                withContext(Dispatchers.Main) {
                    val util = RecallUtil
                    val locationName = util.getLocationName(weatherResponse)
                    binding.tvLocation.text = locationName

                    val nowTime = System.currentTimeMillis()
                    binding.tvDate.text = DateFormatHelper.formatMillis(nowTime)

                    // With no match, location and date are already set but the icon, rain value,
                    // description and temperature stay unset.
                    util.findDailyAfterMatch(weatherResponse)?.let {
                        val temperatureText: String? = ProtoRequestConverter.e.i(it.pages, true)
                        // The lookup gets only it.author; weatherType is a string resource id
                        // resolved through App.instance resources.
                        WeatherResMapper.getWeatherRes(it.author, null, null, null).run {
                            val weatherDesc = App.instance.resources.getString(weatherType)
                            binding.ivWeather.setImageResource(iconResId)
                            binding.tvPopValue.text = it.width.toString()
                            binding.tvWeather.text = weatherDesc

                            binding.tvTemperature.text = temperatureText
                        }
                    }
                }
            }
        }






        RecallUtil.apply {
            if (isCdoRecallEnabled()) {
                binding.viewBg.setOnClickListener { dismiss(true) }
                binding.clRoot.requestDisallowInterceptTouchEvent(true)
                // Swallow clicks on the card itself
                binding.clRoot.setOnClickListener { }
            }

            binding.ivSetting.setOnClickListener { onSettingClick() }
            binding.ivClose.setOnClickListener { onLaterClick() }
            if (isAcWhRecallEnabled()) {
                binding.tvWeatherBtn.setOnClickListener { finishWithClean() }
            } else {
                binding.clRoot.setOnClickListener { dismiss(true) }
            }
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            lifecycleScope.launchWhenStarted {
                binding.clRoot.apply {
                    // The cast assumes clRoot's parent is a FrameLayout; any other parent throws
                    // ClassCastException.
                    val layoutParams = layoutParams as FrameLayout.LayoutParams
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.width = SystemInfo.getScreenWidth(this@WeatherStyle7Fragment.context)
                    setLayoutParams(layoutParams)
                }

                // Runs after the new layout params are set, so the animation starts from the
                // bottom-anchored, full-width position.
                playEnterAnimation(binding.clRoot)
            }
        }
    }
}
