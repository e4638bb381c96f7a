/*
 * Kotlin callback that reloads weather for the view model's current city.
 */
package com.lorvavel.vitiaz.weather.home;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeLoadAction implements Function0<Unit> {

    public final WeatherFragment fragment;

    public HomeLoadAction(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final Unit invoke() {
        WeatherViewModel viewModel = (WeatherViewModel) this.fragment.viewModel;
        HomeTitleLocationBean currentCity = viewModel.getCurrentCity();
        // With no current city the call does nothing but still returns Unit. Otherwise
        // loadWeatherData runs with its flag set to false.
        if (currentCity != null) {
            viewModel.loadWeatherData(currentCity, false);
        }
        return Unit.INSTANCE;
    }
}
