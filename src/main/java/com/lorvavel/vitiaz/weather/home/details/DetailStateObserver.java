/*
 * Observer for location errors that ignores every value, including null, so they change nothing.
 */
package com.lorvavel.vitiaz.weather.home.details;

import androidx.lifecycle.Observer;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;

public final class DetailStateObserver implements Observer<LocationViewModel.LocationError> {
    @Override
    public final void onChanged(LocationViewModel.LocationError locationError) {
    }
}
