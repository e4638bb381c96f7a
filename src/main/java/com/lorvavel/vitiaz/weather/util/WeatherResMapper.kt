/*
 * Maps weather condition codes to the drawable, colour and string resources and animation keys
 * used to draw a weather state, and holds lookup tables for the life and health index tiles.
 * resByCode is filled once, when the object initialises; many codes reuse the same WeatherRes
 * instance by copying an entry defined above them. getWeatherRes first turns codes 00, 01 and 03
 * into a day or night key by comparing hours of the day, then reads resByCode and falls back to
 * the "0d" entry. The index tables share the two-letter keys listed in lifeIndexCodes.
 */
package com.lorvavel.vitiaz.weather.util

import android.util.ArrayMap
import com.lorvavel.vitiaz.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Resource mapping for weather icons and backgrounds, plus life and health index data used across weather module.
 */
object WeatherResMapper {
    /**
     * layer0 is the base background and layer1 an optional overlay, null for sunny, cloudy, fog,
     * haze and several other entries; for code "20" layer1 holds a colour resource rather than a
     * drawable. detailBg is the detail-screen background and animType a string key for the
     * animation.
     */
    data class WeatherBg(val layer0: Int, val layer1: Int?, val detailBg: Int, val animType: String)
    /**
     * In every entry shown, weatherType holds a string resource id for the condition text.
     */
    data class WeatherRes(val iconResId: Int, val bottomResId: Int, val tabBarResId: Int, val bg: WeatherBg, val weatherType: Int)

    /**
     * Keys are two-digit codes, "d" and "n" suffixed day and night variants, and the three-digit
     * codes 301 and 302. Each alias such as m["0d"] = m["00"]!! reads an entry set earlier, so
     * moving an alias above its source throws a NullPointerException when the object initialises.
     */
    val resByCode: ArrayMap<String, WeatherRes> = ArrayMap<String, WeatherRes>().also { m ->
        m["00"] = WeatherRes(
            R.drawable.ic_weather_sun,
            R.color.color_weather_sunny_day_bottom,
            R.color.color_weather_sunny_day_top,
            WeatherBg(R.drawable.bg_weather_sun_day, null, R.drawable.app_bg_weather_detail_code_00, "key_weather_type_material_sunny"),
            R.string.weather_sunny
        )
        /**
         * "0d" is the same instance as "00" and is also the fallback in getWeatherRes, so this key
         * must stay in the map.
         */
        m["0d"] = m["00"]!!
    /**
     * The night variant keeps the sunny day layer0 background but has its own icon, colours,
     * detail background, animation key and text.
     */
    m["0n"] = WeatherRes(R.drawable.ic_weather_sunny_night, R.color.color_weather_sunny_night_bottom, R.color.color_weather_sunny_night_top, WeatherBg(R.drawable.bg_weather_sun_day, null, R.drawable.app_bg_weather_detail_code_0n, "key_weather_type_material_sunny_night"), R.string.weather_clear)

        m["01"] = WeatherRes(
            R.drawable.ic_weather_cloudy_day,
            R.color.color_weather_cloudy_day_bottom,
            R.color.color_weather_cloudy_day_top,
            WeatherBg(R.drawable.bg_weather_sun_day, null, R.drawable.app_bg_weather_detail_code_01, "key_weather_type_material_partly_cloudy"),
            R.string.weather_cloudy
        )
        /**
         * "1d" shares the "01" instance, so a plain "01" lookup and a daytime lookup give
         * identical resources.
         */
        m["1d"] = m["01"]!!
    /**
     * Cloudy night keeps the same text resource as the day entry; only icon, colours, detail
     * background and animation key differ.
     */
    m["1n"] = WeatherRes(R.drawable.ic_weather_cloudy_night, R.color.color_weather_cloudy_night_bottom, R.color.color_weather_cloudy_night_top, WeatherBg(R.drawable.bg_weather_sun_day, null, R.drawable.app_bg_weather_detail_code_1n, "key_weather_type_material_cloudy_at_night"), R.string.weather_cloudy)

        m["02"] = WeatherRes(R.drawable.ic_weather_overcast, R.color.color_weather_over_cast_bottom, R.color.color_weather_over_cast_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_02, "key_weather_type_material_cloudy_day"), R.string.weather_overcast)

        m["03"] = WeatherRes(R.drawable.ic_weather_rain, R.color.color_weather_rain_day_bottom, R.color.color_weather_rain_day_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_03, "key_weather_type_material_rain"), R.string.weather_shower)
        /**
         * "3d" shares the "03" instance, while "3n" below gets night icon, colours and detail
         * background.
         */
        m["3d"] = m["03"]!!
    m["3n"] = WeatherRes(R.drawable.ic_weather_rain_night, R.color.color_weather_rain_night_bottom, R.color.color_weather_rain_night_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_3n, "key_weather_type_material_shower_night"), R.string.weather_shower)
        m["04"] = WeatherRes(R.drawable.ic_weather_thunder_shower, R.color.color_weather_thunder_shower_bottom, R.color.color_weather_thunder_shower_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_04, "key_weather_type_material_thundershower"), R.string.weather_thundershower)
        m["05"] = WeatherRes(R.drawable.ic_weather_thunder_shower_with_hail, R.color.color_weather_thunder_shower_with_hail_bottom, R.color.color_weather_thunder_shower_with_hail_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_05, "key_weather_type_material_thunder_showers_plus_hail"), R.string.weather_thundershower_with_hail)
        m["06"] = WeatherRes(R.drawable.ic_weather_sleet, R.color.color_weather_sleet_bottom, R.color.color_weather_sleet_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_06, "key_weather_type_material_sleet"), R.string.weather_sleet)

        m["07"] = WeatherRes(R.drawable.ic_weather_rain, R.color.color_weather_rain_bottom, R.color.color_weather_rain_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_07, "key_weather_type_material_rain"), R.string.weather_light_rain)
        /**
         * Moderate rain reuses the detail background of code 07 and the plain rain animation key;
         * codes 09 and 10 below point to this same instance.
         */
        m["08"] = WeatherRes(R.drawable.ic_weather_rain_heavy, R.color.color_weather_rain_heavy_bottom, R.color.color_weather_rain_heavy_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_07, "key_weather_type_material_rain"), R.string.weather_moderate_rain)
        m["09"] = m["08"]!!
        m["10"] = m["08"]!!
        /**
         * Codes 11 and 12 share this severe rain entry.
         */
        m["11"] = WeatherRes(R.drawable.ic_weather_rain_severe, R.color.color_weather_rain_severe_bottom, R.color.color_weather_rain_severe_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_11, "key_weather_type_material_super_heavy_rain"), R.string.weather_heavy_storm)
        m["12"] = m["11"]!!

        /**
         * Code 14 shares this light snow entry, and code 302 further down does too.
         */
        m["13"] = WeatherRes(R.drawable.ic_weather_snow, R.color.color_weather_snow_bottom, R.color.color_weather_snow_top, WeatherBg(R.drawable.bg_weather_overcast, R.drawable.bg_weather_img_snow, R.drawable.app_bg_weather_detail_code_13, "key_weather_type_material_koyuki"), R.string.weather_snow_flurry)
        m["14"] = m["13"]!!
        /**
         * Codes 16, 17 and 34 all point to this heavy snow instance.
         */
        m["15"] = WeatherRes(R.drawable.ic_weather_snow_heavy, R.color.color_weather_snow_heavy_bottom, R.color.color_weather_snow_heavy_top, WeatherBg(R.drawable.bg_weather_overcast, R.drawable.bg_weather_img_snow, R.drawable.app_bg_weather_detail_code_15, "key_weather_type_material_heavy_snow"), R.string.weather_moderate_snow)
        m["16"] = m["15"]!!
        m["17"] = m["15"]!!

        m["18"] = WeatherRes(R.drawable.ic_weather_fog, R.color.color_weather_fog_bottom, R.color.color_weather_fog_top, WeatherBg(R.drawable.bg_weather_rain, null, R.drawable.app_bg_weather_detail_code_18, "key_weather_type_material_fog"), R.string.weather_fog)

        m["19"] = WeatherRes(R.drawable.ic_weather_rain_ice, R.color.color_weather_rain_ice_bottom, R.color.color_weather_rain_ice_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_19, "key_weather_type_material_freezing_rain"), R.string.weather_ice_rain)
        /**
         * Dust storm is the only entry whose layer1 is a colour resource; code 31 aliases it
         * further down.
         */
        m["20"] = WeatherRes(R.drawable.ic_weather_dust_storm, R.color.color_weather_dust_storm_bottom, R.color.color_weather_dust_storm_top, WeatherBg(R.drawable.bg_weather_overcast, R.color.color_weather_dust_top, R.drawable.app_bg_weather_detail_code_20, "key_weather_type_material_sandstorm"), R.string.weather_duststorm)
    /**
     * Code 22 shares this light-to-moderate rain entry.
     */
    m["21"] = WeatherRes(R.drawable.ic_weather_rain_mh, R.color.color_weather_rain_mh_bottom, R.color.color_weather_rain_mh_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_21, "key_weather_type_material_rain"), R.string.weather_light_to_moderate_rain)
        m["22"] = m["21"]!!
    /**
     * Codes 24 and 25 share this heavy rain entry.
     */
    m["23"] = WeatherRes(R.drawable.ic_weather_rain_hs, R.color.color_weather_rain_hs_bottom, R.color.color_weather_rain_hs_top, WeatherBg(R.drawable.bg_weather_rain, R.drawable.bg_weather_img_rain, R.drawable.app_bg_weather_detail_code_23, "key_weather_type_material_heavy_rain"), R.string.weather_heavy_rain_to_storm)
        m["24"] = m["23"]!!
        m["25"] = m["23"]!!
    m["26"] = WeatherRes(R.drawable.ic_weather_snow_lm, R.color.color_weather_snow_lm_bottom, R.color.color_weather_snow_lm_top, WeatherBg(R.drawable.bg_weather_overcast, R.drawable.bg_weather_img_snow, R.drawable.app_bg_weather_detail_code_26, "key_weather_type_material_koyuki"), R.string.weather_light_to_moderate_snow)
    m["27"] = WeatherRes(R.drawable.ic_weather_snow_mh, R.color.color_weather_snow_mh_bottom, R.color.color_weather_snow_mh_top, WeatherBg(R.drawable.bg_weather_overcast, R.drawable.bg_weather_img_snow, R.drawable.app_bg_weather_detail_code_27, "key_weather_type_material_heavy_snow"), R.string.weather_moderate_to_heavy_snow)
        m["28"] = m["27"]!!
    /**
     * Codes 29 and 30 both use the same animation key and have no overlay layer.
     */
    m["29"] = WeatherRes(R.drawable.ic_weather_dust, R.color.color_weather_dust_bottom, R.color.color_weather_dust_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_29, "key_weather_type_material_yansha"), R.string.weather_dust)
    m["30"] = WeatherRes(R.drawable.ic_weather_sand, R.color.color_weather_sand_bottom, R.color.color_weather_sand_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_30, "key_weather_type_material_yansha"), R.string.weather_sand)
        m["31"] = m["20"]!!

        /**
         * Codes 49 and 58 below alias this dense fog entry.
         */
        m["32"] = WeatherRes(R.drawable.ic_weather_fog_heavy, R.color.color_weather_fog_heavy_bottom, R.color.color_weather_fog_heavy_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_32, "key_weather_type_material_strong_fog"), R.string.weather_dense_fog)
    m["33"] = WeatherRes(R.drawable.ic_weather_tornado, R.color.color_weather_tornado_bottom, R.color.color_weather_tornado_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_33, "key_weather_type_material_tornado"), R.string.weather_tornado)
        m["34"] = m["15"]!!
        /**
         * Codes 35 and 57 both resolve to the fog entry of code 18.
         */
        m["35"] = m["18"]!!
        m["49"] = m["32"]!!

    /**
     * Codes 53 and 54 share the haze entry, and 55 and 56 the severe haze entry.
     */
    m["53"] = WeatherRes(R.drawable.ic_weather_haze, R.color.color_weather_haze_bottom, R.color.color_weather_haze_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_53, "key_weather_type_material_haze"), R.string.weather_haze)
        m["54"] = m["53"]!!
    m["55"] = WeatherRes(R.drawable.ic_weather_haze_heavy, R.color.color_weather_haze_heavy_bottom, R.color.color_weather_haze_heavy_top, WeatherBg(R.drawable.bg_weather_overcast, null, R.drawable.app_bg_weather_detail_code_55, "key_weather_type_material_severe_smog"), R.string.weather_severe_haze)
        m["56"] = m["55"]!!
        m["57"] = m["18"]!!
        m["58"] = m["32"]!!

    /**
     * The three-digit codes reuse existing entries: 301 gives light rain (07) and 302 gives snow
     * flurry (13).
     */
    m["301"] = m["07"]!!
    m["302"] = m["13"]!!
    }

    // Codes 00, 01 and 03 switch to their day or night variant when sunrise, sunset and current time are all known.
    fun getWeatherRes(weatherCode: String, sunrise: String?, sunset: String?, currentTime: String?): WeatherRes {
        // Only the lookup key changes; weatherCode itself is kept for the membership test below.
        var code = weatherCode
        // If any time string is null or empty, or the code is not in dayNightCodes, the code is
        // looked up unchanged, so "00", "01" and "03" then give their day resources.
        if (!sunrise.isNullOrEmpty() && !sunset.isNullOrEmpty() && !currentTime.isNullOrEmpty() && weatherCode in dayNightCodes) {
            // A ParseException from an unparsable string, or a null parse result hitting !!, is
            // caught below and leaves code as given.
            try {
                val nowCal = Calendar.getInstance()
                nowCal.setTime(dateTimeFormat.parse(currentTime)!!)
                val sunriseCal = Calendar.getInstance()
                // Only the hour of the parsed "HH:mm" value is read, so the date part the parser
                // fills in has no effect.
                sunriseCal.setTime(timeFormat.parse(sunrise)!!)
                val sunsetCal = Calendar.getInstance()
                sunsetCal.setTime(timeFormat.parse(sunset)!!)
                // Only hours are compared and both ends are inclusive. With sunrise 06:45, sunset
                // 18:10 and a current hour of 18, 6 <= 18 <= 18 gives day; a current hour of 19
                // fails the second test and gives night; 06:05 counts as day because its hour
                // equals the sunrise hour.
                val isDay = sunriseCal[Calendar.HOUR_OF_DAY] <= nowCal[Calendar.HOUR_OF_DAY] && nowCal[Calendar.HOUR_OF_DAY] <= sunsetCal[Calendar.HOUR_OF_DAY]
                code = when (code) {
                    "00" -> if (isDay) "0d" else "0n"
                    "01" -> if (isDay) "1d" else "1n"
                    "03" -> if (isDay) "3d" else "3n"
                    else -> code
                }
            } catch (e: Exception) { }
        }
        // A code missing from resByCode, including an empty string, yields the sunny day entry.
        return resByCode[code] ?: resByCode["0d"]!!
    }

    /**
     * Without times no day/night switch happens, and unknown codes get the sunny icon through the
     * fallback.
     */
    fun getIconResId(weatherCode: String): Int = getWeatherRes(weatherCode, null, null, null).iconResId

    /**
     * These codes must match the branches of the when in getWeatherRes; a code listed here without
     * a branch is looked up unchanged.
     */
    val dayNightCodes: Array<String> = arrayOf("00", "01", "03")
    /**
     * Both formats are shared by all calls; currentTime must look like "yyyy-MM-dd HH:mm:ss" and
     * sunrise and sunset like "HH:mm", otherwise parsing fails and the day/night switch is
     * skipped.
     */
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA)
    val timeFormat = SimpleDateFormat("HH:mm", Locale.CANADA)

    /**
     * Holds twelve codes, and lifeIndexIcons, lifeIndexSelectedIcons and lifeIndexImages each have
     * an entry for all twelve.
     */
    val lifeIndexCodes: ArrayList<String> = arrayListOf("xc", "gm", "co", "uv", "yd", "tr", "cl", "ct", "dy", "ls", "ag", "pj")
    /**
     * Only six codes have a level, numbered 1 to 6 without repeats; lookups for the other six
     * codes return null.
     */
    val lifeIndexLevels: Map<String, Int> = mapOf("gm" to 1, "uv" to 2, "co" to 3, "xc" to 4, "dy" to 5, "tr" to 6)
    /**
     * Keys are the same six codes that have entries in lifeIndexLevels.
     */
    val lifeIndexClickEvents: Map<String, String> = mapOf(
        "xc" to "event_life_washcar_click",
        "gm" to "event_life_cold_click",
        "co" to "event_lifi_comfortable_click",
        "uv" to "event_life_spf_click",
        "dy" to "event_life_fishing_click",
        "tr" to "event_life_travel_click",
    )
    /**
     * Levels run 1 to 4 over co, cl, tr and ag; any other code returns null.
     */
    val healthIndexLevels: Map<String, Int> = mapOf("co" to 1, "cl" to 2, "tr" to 3, "ag" to 4)
    /**
     * Keys are yd, cl, tr and ag: yd has an event but no health level, and co has a level but no
     * event here.
     */
    val healthIndexClickEvents: Map<String, String> = mapOf(
        "yd" to "event_health_exercise_click",
        "cl" to "event_health_moringexercise_click",
        "tr" to "event_health_travel_click",
        "ag" to "event_health_allergy_click",
    )
    /**
     * Unselected tile icons; a code added to lifeIndexCodes needs an entry here and in the two
     * maps below, or its lookups return null.
     */
    val lifeIndexIcons: Map<String, Int> = mapOf(
        "xc" to R.drawable.ic_car,
        "gm" to R.drawable.ic_cold,
        "co" to R.drawable.ic_comfort,
        "uv" to R.drawable.ic_uv_index_life,
        "yd" to R.drawable.ic_motion,
        "tr" to R.drawable.ic_tour,
        "cl" to R.drawable.ic_morning,
        "ct" to R.drawable.ic_dressing,
        "dy" to R.drawable.ic_angle,
        "ls" to R.drawable.ic_air,
        "ag" to R.drawable.ic_lrritability,
        "pj" to R.drawable.ic_beer,
    )
    /**
     * Selected-state counterparts of lifeIndexIcons, with the same twelve keys.
     */
    val lifeIndexSelectedIcons: Map<String, Int> = mapOf(
        "xc" to R.drawable.ic_car_select,
        "gm" to R.drawable.ic_cold_select,
        "co" to R.drawable.ic_comfort_select,
        "uv" to R.drawable.ic_uv_index_life_select,
        "yd" to R.drawable.ic_motion_select,
        "tr" to R.drawable.ic_tour_select,
        "cl" to R.drawable.ic_morning_select,
        "ct" to R.drawable.ic_dressing_select,
        "dy" to R.drawable.ic_angle_select,
        "ls" to R.drawable.ic_air_select,
        "ag" to R.drawable.ic_lrritability_select,
        "pj" to R.drawable.ic_beer_select,
    )
    /**
     * Larger images keyed by the same twelve codes as the icon maps.
     */
    val lifeIndexImages: Map<String, Int> = mapOf(
        "xc" to R.drawable.img_car,
        "gm" to R.drawable.img_cold,
        "co" to R.drawable.img_comfort,
        "uv" to R.drawable.img_uv,
        "yd" to R.drawable.img_motion,
        "tr" to R.drawable.img_tour,
        "cl" to R.drawable.img_morning,
        "ct" to R.drawable.img_dressing,
        "dy" to R.drawable.img_angle,
        "ls" to R.drawable.img_air,
        "ag" to R.drawable.img_lrritability,
        "pj" to R.drawable.img_beer,
    )
}
