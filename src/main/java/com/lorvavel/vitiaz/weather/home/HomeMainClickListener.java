/*
 * Click handler that opens the settings dialog of the host activity. When the fragment is detached
 * or hosted elsewhere, getActivity fails the MainActivity check and the click does nothing.
 */
package com.lorvavel.vitiaz.weather.home;

import android.view.View;

import com.lorvavel.vitiaz.weather.main.MainActivity;

public final class HomeMainClickListener implements View.OnClickListener {

    public final WeatherHomeFragment fragment;

    public HomeMainClickListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) this.fragment.getActivity()).showSettingsDialog();
        }
    }
}
