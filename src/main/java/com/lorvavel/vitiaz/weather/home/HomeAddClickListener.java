package com.lorvavel.vitiaz.weather.home;

import android.view.View;

import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.List;

public final class HomeAddClickListener implements View.OnClickListener {

    public final WeatherHomeFragment fragment;

    public HomeAddClickListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty title list goes through requestLocation; any saved title reloads the
        // pages (refreshContent).
        List allTitles = WeatherUtil.INSTANCE.getAllTitles();
        if (allTitles == null || allTitles.size() == 0) {
            this.fragment.requestLocation();
        } else {
            this.fragment.refreshContent();
        }
    }
}
