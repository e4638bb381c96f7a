/*
 * Shows wind for the current location: a row of day tabs, a wave chart and a large
 * speed-and-direction text, fed by WindViewModel through LiveData. initView registers an observer
 * on each view model value and starts loadData. It also wires the chart's touch listener, which
 * maps a touch position to one of the selected day's hours and posts the speed text and clock time
 * back to the view model. Releasing the touch clears the time and writes the first hour of the
 * selected day straight into the speed view. A recommendation fragment and a bottom banner are
 * added below.
 */
package com.lorvavel.vitiaz.weather.function.wind

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.applovin.exoplayer2.a.e0_2
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.function.ai.ScreenUpdateObserver
import com.lorvavel.vitiaz.weather.function.city.ChooseObserver
import com.lorvavel.vitiaz.weather.function.city.FragmentDataObserver
import com.lorvavel.vitiaz.weather.function.city.SearchResultObserver
import com.lorvavel.vitiaz.weather.function.city.SwitchObserver
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import com.lorvavel.vitiaz.weather.function.wind.widget.WindWaveLine
import com.lorvavel.vitiaz.weather.main.MainActivity
import app.binding.WindWeatherBinding
import app.clicks.ActionClickListener2
import app.clicks.EditClickListener
import java.text.SimpleDateFormat
import kotlin.reflect.SharedHelpers
import com.lorvavel.vitiaz.weather.util.WeatherSettings

class WindWeatherActivity : BaseActivity<WindViewModel, WindWeatherBinding>() {
    val dayAdapter = WindTopAdapter()
    /**
     * Index into dayList used by both touch callbacks; it must be a valid index into the posted
     * day list.
     */
    var selectedDay = 0

    companion object {}

    /**
     * When launched with key_is_from_recall or from a recommendation, back finishes this screen
     * and opens MainActivity instead of returning to the previous one.
     */
    override fun onBackPressed() {
        if(intent.getBooleanExtra("key_is_from_recall", false) || isFromRecommend) {
            finish()
            MainActivity.launch(this)
        }else {
            super.onBackPressed()
        }
    }

    override val bindLayout: Int
        get() = R.layout.activity_wind_weather

    override val viewModelClass: Class<WindViewModel>
        get() = WindViewModel::class.java

    override fun initView() {
        SystemInfo.setImmersiveMode(this, true)
        SharedHelpers.y0(
            "event_wind_page_show",
            null,
            null
        )

        viewModel.hasEnoughHours.observe(this, WindFlagObserver.INSTANCE)
        viewModel.waveLine.observe(this, ChooseObserver(this, 4))
        viewModel.dayList.observe(this, SearchResultObserver(this, 1))
        viewModel.loadState.observe(this, FragmentDataObserver(this, 3))
        viewModel.windSpeedText.observe(this, SwitchObserver(this, 3))
        viewModel.timeText.observe(this, ScreenUpdateObserver(this, 4))

        viewModel.loadData()
        binding.rvDays.adapter = dayAdapter
        dayAdapter.setOnItemClickListener { adapter, view, position -> e0_2(this).c(adapter, view, position) }

        binding.btnBack.setOnClickListener(ActionClickListener2(this, 17))
        binding.loadStateView.setReloadButListener(EditClickListener(this, 16))
        binding.windWaveLine.setOnTouchPositionChange(object : WindWaveLine.TouchPositionListener{
            override fun onTouchReleased() {
                binding.tvTime.text = ""
                // first() can't fail on an empty day, since every bean is built with at least one
                // hour; the unit label comes from windUnits at the chosen windUnit index.
                viewModel.dayList.value?.get(selectedDay)?.hourInfoList?.first()?.run {
                    val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                    binding.tvWindSpeed.text = buildWindText(this.windSpeed.convertWindSpeed(unit).toString(),
                        unit, SharedHelpers.Q(this.windDirection))
                }
            }

            override fun onPositionChanged(position: Float) {
                viewModel.run {
                    // position is scaled by 24 and truncated, so 0.9 gives slot 21; with 6 hours
                    // that is tmpP 3, the fourth hour.
                    val p = (position * 24).toInt()
                    dayList.value?.get(selectedDay)?.hourInfoList?.run {
                        // The list only holds the remaining hours, so shift the 24-slot position
                        var tmpP = p - (24 - this.size)
                        // For example, with 6 hours and p = 12, tmpP is -6. Any slot outside the
                        // list shows the first hour before it and the last hour after it.
                        val item = if(tmpP in 0 until this.size) {
                            this[tmpP]
                        }else if(tmpP < 0) {
                            this.first()
                        }else {
                            this.last()
                        }
                        val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                        val speed = item.windSpeed.convertWindSpeed(unit).toString()
                        val direction = SharedHelpers.Q(item.windDirection)
                        // Unlike buildWindText, this text has no unit: the speed is sized 46dp and
                        // the direction 16dp.
                        windSpeedText.postValue(SpannableStringBuilder(speed).apply {
                            setSpan(AbsoluteSizeSpan(46, true), 0, speed.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            append(direction)
                            setSpan(AbsoluteSizeSpan(16, true), speed.length, speed.length + direction.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })

                        val dayTime = SharedHelpers.y(item.dataTime)
                        // Adds the touch position as a fraction of a day in milliseconds to the
                        // hour's y value; position 0.5 adds 43,200,000. The format uses the
                        // device's default time zone.
                        val curTime = dayTime + (position * 1000 * 60 * 60 * 24).toLong()
                        timeText.postValue(SimpleDateFormat("HH:mm").format(curTime))
                    }
                }
            }
        })


        // After recreation the fragment manager restores the existing fragment, so this check
        // keeps a second copy from being added.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            val recFragment = RecommendFragment.newInstance(Function.WEATHER_WIND)
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container_view, recFragment)
                commit()
            }
        }

        loadBottomBannerAD(binding.adBannerLayout, prefixPageName("wind_bottom_banner"))
    }

    /**
     * Builds value, unit and direction as one span string: value at 46dp in medium sans-serif,
     * unit at 16dp, direction at 46dp coloured #99000000. With value "12" and unit "m/s", the
     * spans cover 0..2, 2..5 and from 5 to the end.
     */
    fun buildWindText(value: String, unit: String, direction: String): SpannableStringBuilder {
        return SpannableStringBuilder(value).apply {
            setSpan(AbsoluteSizeSpan(46, true), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan("sans-serif-medium"), 0, value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(unit)
            setSpan(AbsoluteSizeSpan(16, true), value.length, value.length + unit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(direction)
            setSpan(AbsoluteSizeSpan(46, true), value.length + unit.length, value.length + unit.length + direction.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#99000000")), value.length + unit.length, value.length + unit.length + direction.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
