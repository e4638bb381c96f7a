/*
 * Holds the views of weather style 5 as final fields. There is no lookup here: the inflating code
 * finds each of the fifteen child views and passes it to the constructor along with the root.
 * getRoot returns that FrameLayout root, and each reference stays fixed once built.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of fragment_weather_style_5, built by the fragment or activity that inflates it.
 */
public final class WeatherStyle5Binding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which is typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    /**
     * Typed as plain View, like viewBg. Any view fits these two slots, so the compiler cannot
     * catch a mix-up between them.
     */
    @NonNull
    public final View guideline;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivWeatherIcon;

    /**
     * First of nine TextView fields: city, date, precipitation, temperature, temperature range,
     * UV, weather, button and wind.
     */
    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvPrecipitation;

    @NonNull
    public final TextView tvTemperature;

    @NonNull
    public final TextView tvTemperatureRange;

    @NonNull
    public final TextView tvUvi;

    @NonNull
    public final TextView tvWeather;

    @NonNull
    public final TextView tvWeatherBtn;

    @NonNull
    public final TextView tvWind;

    @NonNull
    public final View viewBg;

    /**
     * Stores its sixteen arguments unchecked, in parameter order. With nine TextViews, three
     * ImageViews and two plain Views, many swaps still compile and would link the wrong views.
     */
    public WeatherStyle5Binding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clRoot,
            @NonNull View guideline,
            @NonNull ImageView ivClose,
            @NonNull ImageView ivSetting,
            @NonNull ImageView ivWeatherIcon,
            @NonNull TextView tvCity,
            @NonNull TextView tvDate,
            @NonNull TextView tvPrecipitation,
            @NonNull TextView tvTemperature,
            @NonNull TextView tvTemperatureRange,
            @NonNull TextView tvUvi,
            @NonNull TextView tvWeather,
            @NonNull TextView tvWeatherBtn,
            @NonNull TextView tvWind,
            @NonNull View viewBg) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.ivSetting = ivSetting;
        this.ivWeatherIcon = ivWeatherIcon;
        this.tvCity = tvCity;
        this.tvDate = tvDate;
        this.tvPrecipitation = tvPrecipitation;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureRange = tvTemperatureRange;
        this.tvUvi = tvUvi;
        this.tvWeather = tvWeather;
        this.tvWeatherBtn = tvWeatherBtn;
        this.tvWind = tvWind;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout type, so callers need no cast.
        return rootView;
    }
}
