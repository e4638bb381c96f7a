/*
 * Maps recall action strings to what a recall entry shows and opens: a Function, an icon drawable,
 * and a target activity paired with an ad config. The scenes map is the only lookup table, and
 * findByAction returns null for any action it does not list.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.ads.AdConfigEntity
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity
import com.lorvavel.vitiaz.weather.function.news.NewsActivity
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity
import com.lorvavel.vitiaz.weather.main.MainActivity

/**
 * Data class equality compares icon and target, which is identity for the non-object subclasses,
 * so two separately built news scenes are not equal.
 */
data class RecallScene constructor(val function: Function, val icon: SceneIcon, val target: SceneTarget) {
    sealed class SceneIcon(
        val iconRes: Int
    ) {
        /**
         * AiIcon is a single object, while each other icon is a new instance per scene; City,
         * Hour, Fifteenth and Wind use the same drawable.
         */
        data object AiIcon : SceneIcon(R.drawable.ic_ai)
        class NewsIcon : SceneIcon(R.drawable.img_news_default_1)
        class CityIcon : SceneIcon(R.drawable.ic_ph_awesome)
        class HourIcon : SceneIcon(R.drawable.ic_ph_awesome)
        class FifteenthIcon : SceneIcon(R.drawable.ic_ph_awesome)
        class WindIcon : SceneIcon(R.drawable.ic_ph_awesome)
        class PrecipitationIcon : SceneIcon(R.drawable.ic_precipitation_recall)
    }

    /**
     * Each target pairs an activity class with an AdConfigEntity. NewsTarget uses OTHER_EMPTY, and
     * CityTarget opens MainActivity instead of a screen of its own.
     */
    sealed class SceneTarget constructor(
        val activity: Class<*>,
        val ad: AdConfigEntity,
    ) {
        data object AiTarget : SceneTarget(AIOutfitPlannerActivity::class.java, AdConfigEntity.GET_OUTFIT_PAGE)
        class NewsTarget : SceneTarget(NewsActivity::class.java, AdConfigEntity.OTHER_EMPTY)
        class CityTarget : SceneTarget(MainActivity::class.java, AdConfigEntity.SEARCH_PAGE)
        class HourTarget : SceneTarget(Hour72WeatherActivity::class.java, AdConfigEntity.HOURLY_WEATHER_PAGE)
        class FifteenthTarget : SceneTarget(DetailWeatherActivity::class.java, AdConfigEntity.FIFTEEN_FORECAST_PAGE)
        class WindTarget : SceneTarget(WindWeatherActivity::class.java, AdConfigEntity.WIND_PAGE)
        class PrecipitationTarget : SceneTarget(RainFallActivity::class.java, AdConfigEntity.PRECIPITATION_PAGE)
    }

    companion object {
        /**
         * LinkedHashMap keeps insertion order, so iterating scenes visits news first and ai last.
         */
        val scenes: LinkedHashMap<String, RecallScene> = linkedMapOf(
            "news" to RecallScene(Function.RECALL_NEWS, SceneIcon.NewsIcon(), SceneTarget.NewsTarget()),
            "weather/add_city" to RecallScene(Function.WEATHER_CITY, SceneIcon.CityIcon(), SceneTarget.CityTarget()),
            "weather/hour" to RecallScene(Function.WEATHER_HOUR, SceneIcon.HourIcon(), SceneTarget.HourTarget()),
            "weather/fifteenth" to RecallScene(Function.WEATHER_FIFTEENTH, SceneIcon.FifteenthIcon(), SceneTarget.FifteenthTarget()),
            "weather/wind" to RecallScene(Function.WEATHER_WIND, SceneIcon.WindIcon(), SceneTarget.WindTarget()),
            "weather/precipitation" to RecallScene(Function.WEATHER_PRECIPITATION, SceneIcon.PrecipitationIcon(), SceneTarget.PrecipitationTarget()),
            "ai" to RecallScene(Function.WEATHER_AI, SceneIcon.AiIcon, SceneTarget.AiTarget),
        )

        /**
         * Needs an exact key match: "weather/hour" returns the hour scene, while "hour" returns
         * null.
         */
        fun findByAction(action: String) = scenes[action]
    }
}
