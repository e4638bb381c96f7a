/*
 * Provides one shared Boolean observer, built once in the static block and exposed as INSTANCE;
 * its onChanged reads the WindWeatherActivity companion into a local.
 */
package com.lorvavel.vitiaz.weather.function.wind;

import androidx.lifecycle.Observer;

public final class WindFlagObserver implements Observer<Boolean> {
    public static final WindFlagObserver INSTANCE;

    @Override
    public final void onChanged(Boolean value) {
        WindWeatherActivity.Companion companion = WindWeatherActivity.Companion;
    }

    static {
        WindFlagObserver observer = new WindFlagObserver();
        INSTANCE = observer;
    }
}
