/*
 * Holds the fixed list of recommendation entries that the banner adapter shows.
 */
package com.lorvavel.vitiaz.weather.function.recommend;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.common.base.Function;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class RecommendItems {
    /**
     * INSTANCE is null, so the class's members must be reached statically.
     */
    public static final RecommendItems INSTANCE = null;

    /**
     * Each RecommendBean is built from a Function, an icon drawable, a title string and a button
     * string. There are five entries, and list order is the order they appear in the banner.
     */
    public static final ArrayList<RecommendBean> ITEMS = CollectionsKt.arrayListOf(new RecommendBean[]{new RecommendBean(Function.WEATHER_FIFTEENTH, R.drawable.ic_daily, R.string.weather_result_recommend_daily_title, R.string.weather_result_recommend_daily_btn), new RecommendBean(Function.WEATHER_HOUR, R.drawable.ic_hourly, R.string.weather_result_recommend_hour_title, R.string.weather_result_recommend_hour_btn), new RecommendBean(Function.WEATHER_WIND, R.drawable.ic_wind_recommend, R.string.weather_result_recommend_wind_title, R.string.weather_result_recommend_wind_btn), new RecommendBean(Function.WEATHER_PRECIPITATION, R.drawable.ic_precipitation_recommend, R.string.weather_result_recommend_rain_title, R.string.weather_result_recommend_rain_btn), new RecommendBean(Function.WEATHER_AI, R.drawable.ic_style_recommend, R.string.weather_result_recommend_ai_title, R.string.weather_result_recommend_ai_btn)});
}
