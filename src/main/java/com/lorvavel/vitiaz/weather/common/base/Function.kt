/*
 * Enumerates feature entries, each tying an identity string to an ad configuration, a tracking
 * source label and a cooldown time. childFunIdentity is mutable, so a value assigned to a constant
 * is seen by every user of that constant.
 */
package com.lorvavel.vitiaz.weather.common.base

import com.lorvavel.vitiaz.weather.function.ads.AdConfigEntity

/**
identity 功能模块标识
cdTime 间隔时间
adConfig 广告配置
trackSource 来源标识
childFunIdentity 下级页面标识
 */
enum class Function(
        val identity: String,
        val cdTime: Long = 0,
        val adConfig: AdConfigEntity = AdConfigEntity.DEFAULT_EMPTY,
        val trackSource: String = "",
        var childFunIdentity: String = "") { //一个功能进行具体分类
    RECALL_NEWS("RECALL_NEWS"), //回调新闻专用
    WEATHER_CITY("WEATHER_CITY", adConfig = AdConfigEntity.SEARCH_PAGE,trackSource = "weather_city"),
    WEATHER_HOUR("WEATHER_HOUR", adConfig = AdConfigEntity.HOURLY_WEATHER_PAGE,trackSource = "hourly_weather"),
    WEATHER_FIFTEENTH("WEATHER_FIFTEENTH", adConfig = AdConfigEntity.FIFTEEN_FORECAST_PAGE,trackSource = "15forecast"),
    WEATHER_WIND("WEATHER_WIND", adConfig = AdConfigEntity.WIND_PAGE,trackSource = "wind"),
    WEATHER_PRECIPITATION("WEATHER_PRECIPITATION", adConfig = AdConfigEntity.PRECIPITATION_PAGE,trackSource = "precititation"),
    WEATHER_AI("WEATHER_AI", adConfig = AdConfigEntity.GET_OUTFIT_PAGE,trackSource = "AI_outfit"),

    /**
     * NULL sets only its identity, keeping the empty ad config, zero cooldown and empty track
     * source.
     */
    NULL("NULL");
}
