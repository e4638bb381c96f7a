/*
 * Click handler that only forwards to the static WeatherHomeFragment.openAddCity with its stored
 * fragment; it keeps no state of its own.
 */
package com.lorvavel.vitiaz.weather.home;

import android.view.View;

public final class HomeMapClickListener implements View.OnClickListener {

    public final WeatherHomeFragment fragment;

    public HomeMapClickListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WeatherHomeFragment.openAddCity(this.fragment);
    }
}
