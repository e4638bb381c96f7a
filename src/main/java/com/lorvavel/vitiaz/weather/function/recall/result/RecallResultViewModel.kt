/*
 * Builds the title, location labels and card list for a weather result page. The init method picks
 * the title from the Function type, then reads the default location and its cached weather on an
 * IO coroutine. If the activity is still alive it builds a list: a header card that depends on the
 * type, a big recommendation for that same type, a back-to-main item and two random
 * recommendations for other types. It then posts the list to cards. The activity is held weakly,
 * and every result is posted with postValue because it comes from a background thread.
 */
package com.lorvavel.vitiaz.weather.function.recall.result

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenralix.matrix.SystemInfo
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.lang.ref.WeakReference
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ai.response.Record
import ai.response.WeatherInfo
import weather.bean.BackToMainItem
import weather.bean.WeatherHeaderRainBean
import weather.bean.WeatherHeaderWeatherBean
import weather.bean.WeatherHeaderWindBean
import weather.bean.WeatherRecommendBean
import weather.bean.WeatherRecommendBigBean

class RecallResultViewModel : LocationViewModel() {

    @JvmField val providerName = MutableLiveData<String>()
    /**
     * This starts as GONE and becomes VISIBLE only when the default node reports isGps.
     */
    @JvmField val gpsVisibility = MutableLiveData(View.GONE)
    @JvmField val titleText = MutableLiveData<String>()

    /**
     * The order is a header, which is absent when there is no cached weather or no matching
     * record, then the big card, the back item and two normal recommendations.
     */
    val cards = MutableLiveData<List<Any>>()

    /**
     * Sets the page title and loads the current location's weather to build the result cards.
     */
    fun init(activity: WeatherRecallResultActivity, targetType: Function) {
        // WEATHER_AI and other unlisted types map to null, so the title is left unset.
        val titleRes = when (targetType) {
            Function.WEATHER_PRECIPITATION -> {
                R.string.precipitation_title
            }

            Function.WEATHER_WIND -> {
                R.string.wind_title
            }

            Function.WEATHER_FIFTEENTH -> {
                R.string.detail_weather_title
            }

            Function.WEATHER_HOUR -> {
                R.string.hour_weather_title
            }

            else -> null
        }
        titleRes?.let { titleText.postValue(activity.getString(it)) }
        // A weak reference keeps the coroutine from holding the activity alive while it loads.
        val actWeak = WeakReference(activity)
        viewModelScope.launch(Dispatchers.IO) {
            val weatherNode = WeatherUtil.getDefaultWeatherNode()
            // Without a default location no cards are built, and cards never gets a value.
            if (weatherNode == null) {
                val act = actWeak.get()
                if (!SystemInfo.isActivityAlive(act) && act != null) {
                    act.finish()
                }
                return@launch
            }
            val city = weatherNode.provider.name()
            providerName.postValue(city)
            gpsVisibility.postValue(if (weatherNode.isGps()) View.VISIBLE else View.GONE)
            App.ensureInitialized()
            // The cache can return null. In that case no header is added, but the recommendation
            // cards are still built.
            val weatherInfo = DefWeatherRepo.loadWeatherInfoCache(
                weatherNode.lon, weatherNode.lat,
                weatherNode.areaCode, weatherNode.idCode,
                weatherNode.province, weatherNode.city,
                weatherNode.district
            )
            val act = actWeak.get()
            // The activity is checked again after the load because its getString calls are needed
            // to build the recommendation text.
            if (act != null && SystemInfo.isActivityAlive(act)) {
                val list = ArrayList<Any>()
                weatherInfo?.let { info ->
                    when (targetType) {
                        Function.WEATHER_FIFTEENTH, Function.WEATHER_HOUR -> {
                            // The record for today may be null here, and the header bean gets it
                            // as it is.
                            list.add(WeatherHeaderWeatherBean(info, findFirstValidHour(info)))
                        }

                        Function.WEATHER_PRECIPITATION -> {
                            // The rain header is added only when there is a record for today. For
                            // example, a width of 40 is shown as "40%".
                            findFirstValidHour(info)?.let { record ->
                                list.add(
                                    WeatherHeaderRainBean(
                                        "${record.width}%"
                                    )
                                )
                            }
                        }

                        Function.WEATHER_WIND -> {
                            info.current.let { current ->
                                val unit = WeatherSettings.windUnits[WeatherSettings.windUnit]
                                // The unit string is taken from windUnits at the position stored
                                // in windUnit, and the speed is converted into that unit.
                                val speed = current.scale.convertWindSpeed(unit)
                                list.add(
                                    WeatherHeaderWindBean(
                                        // Speed and direction are shown large and bold around the unit
                                        SpannableStringBuilder().apply {
                                            SharedHelpers.l(
                                                this,
                                                speed.toString(),
                                                AbsoluteSizeSpan(42, true),
                                                SharedHelpers.o()
                                            )
                                            // The unit sits between the two parts that carry the
                                            // 42 dip AbsoluteSizeSpan, and gets no span of its
                                            // own.
                                            append(unit)
                                            SharedHelpers.l(
                                                this,
                                                SharedHelpers.Q(current.count),
                                                AbsoluteSizeSpan(42, true),
                                                SharedHelpers.o()
                                            )
                                        },
                                        SharedHelpers.P(current.count)
                                    )
                                )
                            }
                        }

                        else -> {

                        }
                    }
                }

                // The big card always describes the page's own type, while the two normal cards
                // below it describe other types.
                buildRecommend(targetType, city, act).also {
                    list.add(WeatherRecommendBigBean(it.iconResId, it.title, it.btn, it.type))
                    list.add(BackToMainItem())
                    // The target is removed from the five candidates, and the rest are shuffled
                    // before two are taken. For example, when the target is WEATHER_WIND, two of
                    // FIFTEENTH, PRECIPITATION, HOUR and AI are picked, and the pair and its order
                    // change on each load.
                    val tmpRecommend = arrayListOf(
                        Function.WEATHER_FIFTEENTH,
                        Function.WEATHER_PRECIPITATION,
                        Function.WEATHER_HOUR,
                        Function.WEATHER_WIND,
                        Function.WEATHER_AI
                    ).apply {
                        remove(targetType)
                    }.map { type ->
                        buildRecommend(type, city, act)
                    }.shuffled().take(2)
                    list.addAll(tmpRecommend)
                }
                cards.postValue(list)
            } else {
                // When the activity was collected or is no longer alive, the page is closed
                // without posting any cards.
                act?.finish()
            }
        }
    }

    /**
     * Maps a Function to its recommendation card. cityCode is inserted into every title except the
     * AI one, and any type not listed falls back to the daily card.
     */
    fun buildRecommend(type: Function, cityCode: String, context: Context): WeatherRecommendBean {
        return when (type) {
            Function.WEATHER_PRECIPITATION -> {
                WeatherRecommendBean(
                    R.drawable.ic_weather_result_rain,
                    context.getString(R.string.weather_result_recommend_rain_title, cityCode),
                    context.getString(R.string.weather_result_recommend_rain_btn),
                    Function.WEATHER_PRECIPITATION
                )
            }

            Function.WEATHER_HOUR -> {
                WeatherRecommendBean(
                    R.drawable.ic_weather_result_hour,
                    context.getString(R.string.weather_result_recommend_hour_title, cityCode),
                    context.getString(R.string.weather_result_recommend_hour_btn),
                    Function.WEATHER_HOUR
                )
            }

            Function.WEATHER_WIND -> {
                WeatherRecommendBean(
                    R.drawable.ic_weather_result_wind,
                    context.getString(R.string.weather_result_recommend_wind_title, cityCode),
                    context.getString(R.string.weather_result_recommend_wind_btn),
                    Function.WEATHER_WIND
                )
            }

            Function.WEATHER_AI -> {
                WeatherRecommendBean(
                    R.drawable.ic_weather_result_ai,
                    context.getString(R.string.weather_result_recommend_ai_title),
                    context.getString(R.string.weather_result_recommend_ai_btn),
                    Function.WEATHER_AI
                )
            }

            Function.WEATHER_FIFTEENTH -> {
                buildDailyRecommend(cityCode, context)
            }

            else -> buildDailyRecommend(cityCode, context)
        }
    }

    fun buildDailyRecommend(
        cityCode: String,
        context: Context,
    ): WeatherRecommendBean {
        // The daily card reports WEATHER_FIFTEENTH as its type, so the fallback in buildRecommend
        // also yields that type.
        return WeatherRecommendBean(
            R.drawable.ic_weather_result_daliy,
            context.getString(R.string.weather_result_recommend_daily_title, cityCode),
            context.getString(R.string.weather_result_recommend_daily_btn),
            Function.WEATHER_FIFTEENTH
        )
    }

    fun findFirstValidHour(hours: WeatherInfo?): Record? {
        // Returns the first daily record whose notes WeatherTimeUtil treats as today. It returns
        // null if the info or weaDailies is null or no record matches.
        return hours?.weaDailies?.firstOrNull {
            WeatherTimeUtil.isToday(it.notes)
        }
    }
}
