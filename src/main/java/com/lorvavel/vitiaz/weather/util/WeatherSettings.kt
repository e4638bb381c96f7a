/*
 * Holds the user's display unit choices and a cached notification snapshot, all kept in the
 * settings_config store that PrefsManager opens once. Each unit getter reads its stored integer on
 * every access and falls back to a default when nothing is saved. The label arrays are indexed by
 * those integers, as in timeUnits[timeUnit]. saveWeatherNotification builds a NotificationItemBean
 * from WeatherUtil's cached weather and writes it as JSON, then writes the raw weather message as
 * bytes; notificationData reads that JSON back.
 */
package com.lorvavel.vitiaz.weather.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenralix.matrix.SystemInfo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.extensions.formatTemperatureWithUnit
import com.lorvavel.vitiaz.weather.function.notification.NotificationItemBean
import java.util.Calendar
import java.util.Date
import kotlin.reflect.SharedHelpers
import prefs.multiprocess.MultiProcessPreferences
import config.ConfigStore
import prefs.PrefsManager
import com.google.protobuf.nano.MessageNano

object WeatherSettings {
    /**
     * Every getter dereferences this with !!, so a null store throws on the first read.
     */
    @JvmField
    val settingConfig = PrefsManager.get(App.instance).getConfig(
        "settings_config"
    )
    val temperatureUnits = arrayOf(
        App.instance.getString(R.string.setting_temperature_default_text),
        App.instance.getString(R.string.setting_temperature_other_text)
    )
    val windUnits = arrayOf(
        App.instance.getString(R.string.setting_wind_middle_text),
        App.instance.getString(R.string.setting_wind_default_text),
        App.instance.getString(R.string.setting_wind_grade_text)
    )
    val rainUnits = arrayOf(
        App.instance.getString(R.string.setting_rain_default_text),
        App.instance.getString(R.string.setting_rain_other_text)
    )
    val pressureUnits = arrayOf(
        App.instance.getString(R.string.setting_pressure_default_text),
        App.instance.getString(R.string.setting_pressure_mmhg_text),
        App.instance.getString(R.string.setting_pressure_hpa_text),
        App.instance.getString(R.string.setting_pressure_psi_text),
        App.instance.getString(R.string.setting_pressure_inhg_text)
    )
    val distanceUnits = arrayOf(
        App.instance.getString(R.string.setting_distance_default_text),
        App.instance.getString(R.string.setting_distance_other_text)
    )
    val timeUnits = arrayOf(
        App.instance.getString(R.string.setting_time_other_text),
        App.instance.getString(R.string.setting_time_default_text)
    )
    val dateUnits = arrayOf(
        App.instance.getString(R.string.setting_date_default_text),
        App.instance.getString(R.string.setting_date_other_text)
    )
    /**
     * Country codes that getDefaultUnit compares with the device country to choose the temperature
     * default.
     */
    private val fahrenheitCountries = setOf(
        "US",
        "BS",
        "LR",
        "AG",
        "VG",
        "KY",
        "BZ",
        "KN",
        "TC",
        "FM",
        "PW",
        "MH",
        "MS"
    )

    val tempUnit: Int
        get() = getDefaultUnit(settingConfig, "temp_unit", fahrenheitCountries)

    val windUnit: Int
        get() = settingConfig!!.getInt("wind_unit", 1)

    val pressureUnit: Int
        get() = settingConfig!!.getInt("pressure_unit", 0)
    val dateUnit: Int
        get() = settingConfig!!.getInt("date_unit", 0)

    val timeUnit: Int
        get() = settingConfig!!.getInt("time_unit", 1)

    val precipitationUnit: Int
        get() = settingConfig!!.getInt("precipitation_unit", 1)
    val notificationData: NotificationItemBean?
        get() {
            // An empty or missing entry yields null rather than an empty bean.
            val jsonStr = settingConfig!!.getString("notification_default_data", "")
            return if (!TextUtils.isEmpty(jsonStr)) Gson().fromJson(
                jsonStr,
                NotificationItemBean::class.java
            ) else null
        }

    fun saveWeatherNotification(){
        val gson = GsonBuilder().create()
        val bean = NotificationItemBean()
        val weather = WeatherUtil.cachedWeather
        val cityName = WeatherUtil.cachedCode
        // Without cached weather, or with no daily entries, the bean keeps its defaults, and that
        // bean is still serialized and saved below.
        if (weather != null && weather.weaDailies.isNotEmpty()) {
            bean.tempH=weather.weaDailies[0].pages.formatTemperatureWithUnit()
            bean.tempL=weather.weaDailies[0].edition.formatTemperatureWithUnit()
            bean.temp=weather.current.ratio.formatTemperature(true)


            val iconCode =weather.current.code
            if (iconCode!=null){
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // The time is passed as hour:minute with no zero padding, so 9:05 becomes 9:5.
                // This line and the ones below need references to hold at least one entry.
                val weatherRes =
                    WeatherResMapper.getWeatherRes(iconCode, weather.references[0].name, weather.references[0].type,"${calendar[Calendar.HOUR_OF_DAY]}:${calendar[Calendar.MINUTE]}")
                bean.icon=weatherRes.iconResId
                bean.weatherType=App.instance.getString(weatherRes.weatherType);
            }

            bean.city= cityName
            bean.week=SharedHelpers.x(weather.references[0].value,false)
            // A dateUnit of 0 selects MM/dd; any other value selects dd/MM.
            if (dateUnit==0){
                bean.date= SharedHelpers.w(weather.references[0].value,"MM/dd")
            }else{
                bean.date= SharedHelpers.w(weather.references[0].value,"dd/MM")
            }

            if (weather.location!=null){
                bean.lon=weather.location.longitude.toFloat()
                bean.lat=weather.location.latitude.toFloat()
            }

            bean.toString()
        }



        //保存序列化
        val json = gson.toJson(bean)
        // The cast requires settingConfig to be a MultiProcessPreferences; otherwise a
        // ClassCastException escapes this method, unlike errors in the byte copy below.
        val editor = (settingConfig as MultiProcessPreferences).Editor()
        editor.addString("notification_default_data", json)
        editor.commit()
        //保存原始数据
        try {
            // When the cache is empty, the JSON stays saved but no bytes are written; any
            // serialization error here is swallowed.
            val weatherB =WeatherUtil.cachedWeather?: return
            val byteArray=MessageNano.toByteArray(weatherB);
            val bytesEditor = (settingConfig as MultiProcessPreferences).Editor()
            bytesEditor.addBytes("notification_default_data_byte", byteArray)
            bytesEditor.commit()
        }catch (e:Exception){

        }

    }

    private fun getDefaultUnit(
        config: ConfigStore?,
        key: String?,
        conditions: Set<String>?
    ): Int {
        // A stored value always wins. Otherwise the default is 0 when the device country is in
        // conditions and 1 when it isn't, so US gives 0 and DE gives 1.
        return config!!.getInt(key, if (conditions!!.contains(SystemInfo.getCountryCode(App.instance))) 0 else 1)
    }
}
