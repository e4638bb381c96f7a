/*
 * Holds the template identifier strings for the recall feature: notification templates grouped as
 * news or weather with a number in the name, plus dialog styles. The class has only string
 * constants and a private constructor, so it works as a namespace. Each constant is a compile-time
 * String literal, so code that reads one gets the literal copied in at compile time and must be
 * recompiled if a value changes. No two constants share a value.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager;

import androidx.annotation.Keep;

@Keep
public final class RecallConfig$UiTemplate {
    /**
     * The single instance, made possible by the private constructor. It holds no state.
     */
    public static final RecallConfig$UiTemplate INSTANCE = new RecallConfig$UiTemplate();
    /**
     * Each NOTIFICATION_ constant except NOTIFICATION_WEATHER_COMMON_STYLE1 has a value equal to
     * its own name in lower case. For example, NOTIFICATION_NEWS_90_STYLE3 holds
     * notification_news_90_style3.
     */
    public static final String NOTIFICATION_160_STYLE1 = "notification_160_style1";
    public static final String NOTIFICATION_NEWS_160_STYLE1 = "notification_news_160_style1";
    public static final String NOTIFICATION_NEWS_160_STYLE2 = "notification_news_160_style2";
    public static final String NOTIFICATION_NEWS_160_STYLE3 = "notification_news_160_style3";
    public static final String NOTIFICATION_NEWS_160_STYLE4 = "notification_news_160_style4";
    public static final String NOTIFICATION_NEWS_160_STYLE5 = "notification_news_160_style5";
    public static final String NOTIFICATION_NEWS_160_STYLE6 = "notification_news_160_style6";
    public static final String NOTIFICATION_NEWS_90_STYLE1 = "notification_news_90_style1";
    public static final String NOTIFICATION_NEWS_90_STYLE2 = "notification_news_90_style2";
    public static final String NOTIFICATION_NEWS_90_STYLE3 = "notification_news_90_style3";
    public static final String NOTIFICATION_NEWS_90_STYLE4 = "notification_news_90_style4";
    public static final String NOTIFICATION_NEWS_90_STYLE5 = "notification_news_90_style5";
    public static final String NOTIFICATION_NEWS_90_STYLE6 = "notification_news_90_style6";
    public static final String NOTIFICATION_NEWS_90_STYLE7 = "notification_news_90_style7";
    public static final String NOTIFICATION_NEWS_90_STYLE8 = "notification_news_90_style8";
    public static final String NOTIFICATION_WEATHER_160_STYLE1 = "notification_weather_160_style1";

    /**
     * In the weather 160 group, only styles 6 to 12 carry TemplateMarker. Styles 1 to 5 and every
     * news template do not.
     */
    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE10 = "notification_weather_160_style10";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE11 = "notification_weather_160_style11";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE12 = "notification_weather_160_style12";
    public static final String NOTIFICATION_WEATHER_160_STYLE2 = "notification_weather_160_style2";
    public static final String NOTIFICATION_WEATHER_160_STYLE3 = "notification_weather_160_style3";
    public static final String NOTIFICATION_WEATHER_160_STYLE4 = "notification_weather_160_style4";
    public static final String NOTIFICATION_WEATHER_160_STYLE5 = "notification_weather_160_style5";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE6 = "notification_weather_160_style6";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE7 = "notification_weather_160_style7";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE8 = "notification_weather_160_style8";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_160_STYLE9 = "notification_weather_160_style9";
    public static final String NOTIFICATION_WEATHER_40_STYLE1 = "notification_weather_40_style1";
    public static final String NOTIFICATION_WEATHER_40_STYLE2 = "notification_weather_40_style2";
    public static final String NOTIFICATION_WEATHER_40_STYLE3 = "notification_weather_40_style3";
    public static final String NOTIFICATION_WEATHER_40_STYLE4 = "notification_weather_40_style4";
    public static final String NOTIFICATION_WEATHER_40_STYLE5 = "notification_weather_40_style5";

    /**
     * In the weather 40 group, styles 6 to 9 carry TemplateMarker and styles 1 to 5 do not.
     */
    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_40_STYLE6 = "notification_weather_40_style6";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_40_STYLE7 = "notification_weather_40_style7";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_40_STYLE8 = "notification_weather_40_style8";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_40_STYLE9 = "notification_weather_40_style9";
    public static final String NOTIFICATION_WEATHER_90_STYLE1 = "notification_weather_90_style1";
    /**
     * Constants follow text order, so style10 to style19 sit between style1 and style2, and
     * style20 sits after style2.
     */
    public static final String NOTIFICATION_WEATHER_90_STYLE10 = "notification_weather_90_style10";
    public static final String NOTIFICATION_WEATHER_90_STYLE11 = "notification_weather_90_style11";
    public static final String NOTIFICATION_WEATHER_90_STYLE12 = "notification_weather_90_style12";

    /**
     * In the weather 90 group, styles 6 to 8 and 13 to 20 carry TemplateMarker; styles 1 to 5 and
     * 9 to 12 do not.
     */
    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE13 = "notification_weather_90_style13";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE14 = "notification_weather_90_style14";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE15 = "notification_weather_90_style15";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE16 = "notification_weather_90_style16";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE17 = "notification_weather_90_style17";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE18 = "notification_weather_90_style18";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE19 = "notification_weather_90_style19";
    public static final String NOTIFICATION_WEATHER_90_STYLE2 = "notification_weather_90_style2";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE20 = "notification_weather_90_style20";
    public static final String NOTIFICATION_WEATHER_90_STYLE3 = "notification_weather_90_style3";
    public static final String NOTIFICATION_WEATHER_90_STYLE4 = "notification_weather_90_style4";
    public static final String NOTIFICATION_WEATHER_90_STYLE5 = "notification_weather_90_style5";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE6 = "notification_weather_90_style6";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE7 = "notification_weather_90_style7";

    @annotation.TemplateMarker
    public static final String NOTIFICATION_WEATHER_90_STYLE8 = "notification_weather_90_style8";
    public static final String NOTIFICATION_WEATHER_90_STYLE9 = "notification_weather_90_style9";
    /**
     * This is the one NOTIFICATION_ value that breaks the lower-case-name rule. It has no number
     * or style segment, so values built from the naming pattern will never match it.
     */
    public static final String NOTIFICATION_WEATHER_COMMON_STYLE1 = "notification_weather1";

    @annotation.TemplateMarker
    public static final String STYLE_DIALOG_AI_1 = "dialogAI_1";
    public static final String STYLE_DIALOG_CHARGE = "dialogCharging";
    public static final String STYLE_DIALOG_INSTALL = "dialogInstall";
    public static final String STYLE_DIALOG_NEWS_1 = "dialogNews_1";
    public static final String STYLE_DIALOG_NEWS_2 = "dialogNews_2";
    public static final String STYLE_DIALOG_NEWS_3 = "dialogNews_3";
    /**
     * The normal dialogs drop the word Normal: their values are just "dialog" followed by the
     * digit.
     */
    public static final String STYLE_DIALOG_NORMAL_1 = "dialog1";
    public static final String STYLE_DIALOG_NORMAL_2 = "dialog2";
    public static final String STYLE_DIALOG_NORMAL_3 = "dialog3";
    public static final String STYLE_DIALOG_WEATHER_1 = "dialogWeather_1";
    public static final String STYLE_DIALOG_WEATHER_2 = "dialogWeather_2";
    public static final String STYLE_DIALOG_WEATHER_3 = "dialogWeather_3";
    public static final String STYLE_DIALOG_WEATHER_4 = "dialogWeather_4";

    @annotation.TemplateMarker
    public static final String STYLE_DIALOG_WEATHER_5 = "dialogWeather_5";

    @annotation.TemplateMarker
    public static final String STYLE_DIALOG_WEATHER_6 = "dialogWeather_6";

    @annotation.TemplateMarker
    public static final String STYLE_DIALOG_WEATHER_7 = "dialogWeather_7";

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private RecallConfig$UiTemplate() {
    }
}
