/*
 * Displays a recall card that shows alert text and a countdown from the host view model, then
 * loads weather on a background thread to fill in location, two random images, today's date, an
 * icon, a condition and temperatures. The binding is created in onCreateView, so every later step
 * needs that call to have run first. Which click listeners are attached depends on two RecallUtil
 * flags. bindContent waits for the STARTED state, then resizes the card and animates it in.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentAIStyle1Binding
import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener
import app.clicks.TaggedClickListener
import coil.request.ProtoRequestConverter
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.recall.RecallHostViewModel
import com.lorvavel.vitiaz.weather.function.recall.RecallImages
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIStyle1Fragment : BaseRecallFragment() {

    /**
     * lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAIStyle1Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentAIStyle1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the lookup fails or the view model is not a RecallHostViewModel, this is null and the
        // content and countdown binding below is skipped.
        val hostViewModel = try {
            recallViewModel as? RecallHostViewModel
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A pair is formed only when both values are present; if either is null, the text and
        // countdown keep their inflated defaults.
        val pair = hostViewModel?.let {
            val alertInfo = it.recallInfo.value
            val recallState = it.recallState.value
            if (alertInfo != null && recallState != null) {
                alertInfo to recallState
            } else {
                null
            }
        }

        if (pair != null) {
            val (alertInfo, recallState) = pair
            binding.tvContent.text = alertInfo.content.content
            bindCountdownText(binding.tvWeatherBtn, alertInfo, recallState)
        }

        // The response is fetched on the IO dispatcher, and the views are only touched after
        // switching back to Main; a null response leaves location, images, date and weather
        // unchanged.
        lifecycleScope.launch(Dispatchers.IO) {
            val weatherResponse = RecallAlertManager.instance.getWeatherResponse()
            if (weatherResponse != null) {
                withContext(Dispatchers.Main) {
                    val address = RecallUtil.getLocationName(weatherResponse)
                    binding.tvLocation.text = address
                    val manResId = RecallImages.INSTANCE.pickRandomImage(1)
                    val womanResId = RecallImages.INSTANCE.pickRandomImage(2)
                    binding.ivMan.setImageResource(manResId)
                    binding.ivWoman.setImageResource(womanResId)
                    binding.tvDate.text = DateFormatHelper.formatMillis(System.currentTimeMillis())
                    val weather = RecallUtil.findDailyAfterMatch(weatherResponse)
                    // If no daily entry matches, the location, images and date are still shown,
                    // but the weather views keep their defaults.
                    if (weather != null) {
                        // The headline temperature goes through this formatter, while the range
                        // below uses the raw max (pages) and min (edition) values.
                        val maxTemp = ProtoRequestConverter.e.i(weather.pages, true)
                        val condition = weather.author
                        val weatherRes =
                            WeatherResMapper.getWeatherRes(condition, null, null, null)
                        val weatherText =
                            App.instance.resources.getString(weatherRes.weatherType)
                        val iconResId = weatherRes.iconResId
                        val maxTemp1 = weather.pages
                        val minTemp = weather.edition
                        // For example, pages 25 and edition 18 produce "H:25° L:18°".
                        val str = "H:$maxTemp1° L:$minTemp°"
                        binding.ivWeatherIcon.setImageResource(iconResId)
                        binding.tvWeather.text = weatherText
                        binding.tvTemperature.text = maxTemp
                        binding.tvTemperatureRange.text = str
                    }
                }
            }
        }
        if (RecallUtil.isCdoRecallEnabled()) {
            binding.root.setOnClickListener(ActionClickListener(this, 8))
            // Tells clRoot's parents not to intercept the touch stream while the card's own
            // listeners handle it.
            binding.clRoot.requestDisallowInterceptTouchEvent(true)
            binding.clRoot.setOnClickListener(StyleSelectClickListener.AI_STYLE)
        }

        binding.ivSetting.setOnClickListener(TaggedClickListener(this, 10))
        binding.ivClose.setOnClickListener(ClickDispatcher2(this, 7))

        // setOnClickListener replaces any earlier listener, so in the else branch the listener set
        // on clRoot above is overwritten by SecondaryClickListener.
        if (RecallUtil.isAcWhRecallEnabled()) {
            binding.tvWeatherBtn.setOnClickListener(DialogClickListener(this, 10))
        } else {
            binding.clRoot.setOnClickListener(SecondaryClickListener(this, 10))
        }
    }

    override fun bindContent() {
        lifecycleScope.launch {
            // The block suspends until the lifecycle is at least STARTED, so the layout change and
            // animation never run on a stopped fragment.
            lifecycleScope.launchWhenStarted {
                // Pin the card to the bottom edge at full screen width
                val firstViewRef = binding.clRoot
                val layoutParams = firstViewRef.layoutParams
                // This cast assumes the parent is a FrameLayout; any other parent type throws
                // ClassCastException here.
                val params = layoutParams as FrameLayout.LayoutParams
                params.gravity = 80
                params.width = SystemInfo.getScreenWidth(context)
                // The params must be assigned back so the view picks up the new gravity and width
                // and lays itself out again.
                firstViewRef.layoutParams = params
                // The animation runs after the resize, so it animates the card in its final docked
                // position.
                playEnterAnimation(binding.clRoot)
            }
        }
    }

    companion object {
        val INITIAL_INDEX: Int = 0
    }
}
