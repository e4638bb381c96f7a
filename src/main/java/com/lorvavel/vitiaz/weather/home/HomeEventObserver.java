/*
 * Forwards each non-null location fix from the fragment's view model to
 * HomeUtil.loadGpsInfoForViewModel. It also passes a HomeRetryAction, which reloads the fragment's
 * pages through refreshContent when that callback runs; null values are ignored.
 */
package com.lorvavel.vitiaz.weather.home;

import androidx.lifecycle.Observer;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;
import com.lorvavel.vitiaz.weather.util.HomeUtil;

public final class HomeEventObserver implements Observer<LocationViewModel.LocationInfo> {

    public final WeatherHomeFragment fragment;

    public HomeEventObserver(WeatherHomeFragment weatherHomeFragment) {
        this.fragment = weatherHomeFragment;
    }

    @Override
    public final void onChanged(LocationViewModel.LocationInfo locationInfo) {
        if (locationInfo != null) {
            HomeUtil.INSTANCE.loadGpsInfoForViewModel((HomeViewModel) this.fragment.viewModel, locationInfo, new HomeRetryAction(this));
        }
    }
}
