/*
 * Kotlin callback that WeatherHomeFragment.openAddCity passes to
 * AdsHelper.showStandaloneAdsWithLoading. When invoked, it opens the add-city chooser only if the
 * host's activity is a MainActivity, then returns Unit.
 */
package com.lorvavel.vitiaz.weather.home;

import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenCityChooserAction implements Function0<Unit> {
    public final WeatherHomeFragment host;

    public OpenCityChooserAction(WeatherHomeFragment host) {
        this.host = host;
    }

    @Override
    public final Unit invoke() {
        if (host.getActivity() instanceof MainActivity) {
            ChooseCityActivity.startForAddCity(host.getActivity());
        }
        return Unit.INSTANCE;
    }
}
