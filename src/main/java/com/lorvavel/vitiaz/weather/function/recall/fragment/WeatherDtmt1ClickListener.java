/*
 * Click listener with two shared instances. kind 0 reads WeatherDtmt1Fragment's Companion and any
 * other value reads WeatherStyle1Fragment.initialValue, each into a discarded local.
 */
package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

public final class WeatherDtmt1ClickListener implements View.OnClickListener {

    public static final WeatherDtmt1ClickListener WEATHER_DTMT_1 = new WeatherDtmt1ClickListener(0);
    public static final WeatherDtmt1ClickListener WEATHER_STYLE_1 = new WeatherDtmt1ClickListener(1);
    /**
     * Any value besides 0, including WEATHER_STYLE_1's 1, takes the default branch.
     */
    public final int kind;

    public WeatherDtmt1ClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        switch (this.kind) {
            case 0:
                WeatherDtmt1Fragment.Companion companion = WeatherDtmt1Fragment.Companion;
                break;
            default:
                int weatherInitialValue = WeatherStyle1Fragment.initialValue;
                break;
        }
    }
}
