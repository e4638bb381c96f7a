/*
 * Observer for location errors that ignores every value, so errors reaching it have no effect.
 */
package com.lorvavel.vitiaz.weather.home;

import androidx.lifecycle.Observer;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;

public final class HomeStateObserver implements Observer<LocationViewModel.LocationError> {

    @Override
    public final void onChanged(LocationViewModel.LocationError locationError) {
    }
}
