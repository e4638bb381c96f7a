/*
 * Drives a daily forecast screen: initView hooks observers to the view model's LiveData, starts
 * loadData, sets click handlers and adds a recommendation fragment and bottom banner. When weather
 * arrives, TaggedObserver type 0 stores it in weatherInfo, makes this activity the daily view's
 * click listener and selects the today position, which lands in showDay. showDay reads one Record
 * by index and fills the detail views, taking day or night fields according to binding.isDay.
 * weatherInfo and selectedIndex are the state shared between the observer, list clicks and
 * showDay.
 */
package com.lorvavel.vitiaz.weather.function.detail

import ai.response.Record
import ai.response.WeatherInfo
import app.binding.DetailWeatherBinding
import app.clicks.ActionClickListener
import app.clicks.ClickDispatcher2
import app.clicks.DialogClickListener
import app.clicks.SecondaryClickListener
import com.blankj.utilcode.util.TimeUtils
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.BaseActivity
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.extensions.formatTemperatureWithUnit
import com.lorvavel.vitiaz.weather.extensions.getUvLevel
import com.lorvavel.vitiaz.weather.function.ai.UiStateObserver
import com.lorvavel.vitiaz.weather.function.city.ChangeObserver
import com.lorvavel.vitiaz.weather.function.recommend.RecommendFragment
import com.lorvavel.vitiaz.weather.home.widget.MoreDaysView
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import coil.request.ProtoRequestConverter
import kotlin.reflect.SharedHelpers
import java.util.Date

class DetailWeatherActivity : BaseActivity<DetailWeatherViewModel, DetailWeatherBinding>(),
    MoreDaysView.OnDayClickListener {
    /**
     * Lazy, so the date is formatted once on first access and stays fixed for the activity's
     * lifetime; Date(Date().time) is simply the current moment.
     */
    val currentDate: String by lazy { DateFormatHelper.mDateFormat.format(Date(Date().time)) }
    var weatherInfo: WeatherInfo? = null
    var selectedIndex: Int = 0

    override val bindLayout: Int
        get() = R.layout.activity_detail_weather

    override val viewModelClass: Class<DetailWeatherViewModel>
        get() = DetailWeatherViewModel::class.java

    override fun onBackPressed() {
        with(intent) {
            // Coming from the recall extra or from a recommendation, back closes this screen and
            // opens MainActivity instead; the return skips super so the default back handling does
            // not also run.
            if (getBooleanExtra("key_is_from_recall", false) || isFromRecommend) {
                finish()
                MainActivity.launch(this@DetailWeatherActivity)
                return
            }
        }
        super.onBackPressed()
    }

    override fun initView() {

        SystemInfo.setImmersiveMode(this, true)
        SharedHelpers.y0("event_15forecast_page_show", null, null)
        // Each observer receives this activity plus an integer that selects its behaviour;
        // TaggedObserver type 0 is the branch that fills the daily list and triggers showDay.
        viewModel.providerName.observe(this, UiStateObserver(this, 3))
        viewModel.weatherLiveData.observe(this, TaggedObserver(this, 0))
        viewModel.loadState.observe(this, ChangeObserver(this, 2))
        viewModel.loadData()
        binding.hourText.setOnClickListener(ActionClickListener(this, 4))

        binding.loadPageView.setReloadButListener(DialogClickListener(this, 6))
        binding.ivBack.setOnClickListener(ClickDispatcher2(this, 4))
        binding.dateText.setOnClickListener(SecondaryClickListener(this, 5))
        // Starts in day mode, so showDay reads the day-side fields; showDay also treats a null
        // isDay as day.
        binding.setIsDay(true)
        // After recreation the fragment manager restores the fragment itself, so adding only when
        // the container is empty prevents a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fragment_container_view,
                    RecommendFragment.newInstance(Function.WEATHER_FIFTEENTH)
                )
                commit()
            }
        }

        val adLayout = binding.adBannerLayout
        loadBottomBannerAD(adLayout, prefixPageName("15forecast_bottom_banner"))
    }

    /**
     * Does nothing when weatherInfo is null or has no dailies; otherwise index must be valid for
     * both weaDailies and references, and it becomes selectedIndex.
     */
    fun showDay(index: Int) {
        weatherInfo?.let { info ->
            if (info.weaDailies.isNotEmpty()) {
                var weaDaily: Record = info.weaDailies[index]
                val refIndex = info.references[index]
                selectedIndex = index
                val isDay = binding.isDay ?: true
                // Each value is taken from one of two Record fields chosen by isDay, e.g. author
                // for day and isbn for night as the sky code.
                val skycon = if (isDay) weaDaily.author else weaDaily.isbn
                val temperature = if (isDay) weaDaily.pages else weaDaily.edition
                val wind: Double = if (isDay) weaDaily.rating else weaDaily.price
                val humidity = if (isDay) weaDaily.sold else weaDaily.rank
                val weatherInfo = WeatherResMapper.getWeatherRes(skycon, null, null, null)
                binding.ivWeather.setImageResource(weatherInfo.iconResId)
                binding.tvTemperature.text = temperature.formatTemperatureWithUnit()
                binding.tvWeatherDesc.text =
                    getString(WeatherResMapper.getWeatherRes(skycon, null, null, null).weatherType)
                binding.tvUvIndex.text = "${weaDaily.version}(${weaDaily.version.getUvLevel()})"
                val windUnits = WeatherSettings.windUnits
                // The stored wind unit setting indexes windUnits, and the same string both drives
                // the conversion and is appended as the label after the converted number.
                val windUnit = windUnits[WeatherSettings.windUnit]
                binding.tvWind.text =
                    wind.convertWindSpeed(windUnit).toString() + windUnit + " " + SharedHelpers.Q(weaDaily.year)
                binding.tvWidth.text = "${weaDaily.width}%"
                binding.tvDepth.text = "${weaDaily.depth}%"
                binding.tvHumidity.text = humidity.toString() + "%"
                // Real-feel always comes from the current conditions, truncated with toInt,
                // whichever day is selected; the feel-like text below uses the untruncated ratio.
                binding.tvRealFeel.text =
                    getString(R.string.real_fell, info.current.ratio.toInt().formatTemperatureWithUnit())
                binding.tvReferenceName.text = refIndex.name
                binding.tvReferenceType.text = refIndex.type
                // the feel-like block is only shown for today's entry
                if (TimeUtils.isToday(SharedHelpers.y(weaDaily.notes))) {
                    ProtoRequestConverter.x(binding.clFeelLike)
                    binding.tvFeelLike.text = info.current.ratio.formatTemperature(true)
                } else {
                    ProtoRequestConverter.t(binding.clFeelLike)
                }
            }
        }
    }

    /**
     * The passed record is ignored; showDay looks the day up again by index in weatherInfo.
     */
    override fun onDaysItemClick(weaDaily: Record, i: Int) {
        showDay(i)
    }

    companion object {

    }
}
