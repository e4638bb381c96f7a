/*
 * Holds the widget preview's views: a main icon, three text lines, and seven numbered icon slots
 * and date slots. It does no lookup itself; it only stores what its constructor receives, so the
 * builder decides which view lands in each field. getRoot hands back the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the widget preview included as widget_style in activity_widget_settings: ivWeather is
 * iv_logo_weather, tvProvider the city line tv_city, tvTemperature tv_temp. Built by
 * WidgetLayoutBinding.bindWeatherLayout.
 */
public final class WeatherLayoutIncludeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivWeather;
    /**
     * Seven icon slots, numbered 1 to 7; each slot's number is simply its position among the
     * constructor's ImageView arguments.
     */
    @NonNull
    public final ImageView ivWeatherState1, ivWeatherState2, ivWeatherState3, ivWeatherState4,
            ivWeatherState5, ivWeatherState6, ivWeatherState7;
    @NonNull
    public final TextView tvProvider;
    /**
     * Seven date slots, numbered like the icon slots and likewise fixed by constructor position.
     */
    @NonNull
    public final TextView tvDate1, tvDate2, tvDate3, tvDate4, tvDate5, tvDate6, tvDate7;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvWeather;

    /**
     * Takes nineteen views. The icon and date slots arrive as runs of seven same-typed arguments,
     * so a builder that passes them out of order compiles and fills the wrong slots.
     */
    public WeatherLayoutIncludeBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivWeather,
            @NonNull ImageView ivWeatherState1, @NonNull ImageView ivWeatherState2,
            @NonNull ImageView ivWeatherState3, @NonNull ImageView ivWeatherState4,
            @NonNull ImageView ivWeatherState5, @NonNull ImageView ivWeatherState6,
            @NonNull ImageView ivWeatherState7, @NonNull TextView tvProvider, @NonNull TextView tvDate1,
            @NonNull TextView tvDate2, @NonNull TextView tvDate3, @NonNull TextView tvDate4,
            @NonNull TextView tvDate5, @NonNull TextView tvDate6, @NonNull TextView tvDate7,
            @NonNull TextView tvTemperature, @NonNull TextView tvWeather) {
        this.rootLayout = rootLayout;
        this.ivWeather = ivWeather;
        this.ivWeatherState1 = ivWeatherState1;
        this.ivWeatherState2 = ivWeatherState2;
        this.ivWeatherState3 = ivWeatherState3;
        this.ivWeatherState4 = ivWeatherState4;
        this.ivWeatherState5 = ivWeatherState5;
        this.ivWeatherState6 = ivWeatherState6;
        this.ivWeatherState7 = ivWeatherState7;
        this.tvProvider = tvProvider;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDate4 = tvDate4;
        this.tvDate5 = tvDate5;
        this.tvDate6 = tvDate6;
        this.tvDate7 = tvDate7;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
    }

    /**
     * Declared to return View, so a caller that needs the LinearLayout type reads rootLayout
     * directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
