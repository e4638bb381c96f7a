package com.lorvavel.vitiaz.weather.function.recall.fragment;

import android.view.View;

/**
 * A single shared instance with no kind field, so every click takes the same path.
 */
public final class WeatherDtmt2ClickListener implements View.OnClickListener {

    public static final WeatherDtmt2ClickListener INSTANCE = new WeatherDtmt2ClickListener();

    @Override
    public final void onClick(View view) {
        // Only touches the fragment class; the click does nothing else.
        WeatherDtmt2Fragment.Companion companion = WeatherDtmt2Fragment.Companion;
    }
}
