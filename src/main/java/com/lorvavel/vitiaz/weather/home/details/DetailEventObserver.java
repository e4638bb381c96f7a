/*
 * Passes each non-null location fix to HomeUtil.loadGpsInfoForViewModel, with the owner's view
 * model cast to HomeViewModel. It adds a DetailRefreshAction that reloads the owner's pages when
 * that callback runs; null values are ignored.
 */
package com.lorvavel.vitiaz.weather.home.details;

import androidx.lifecycle.Observer;

import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;
import com.lorvavel.vitiaz.weather.home.HomeViewModel;
import com.lorvavel.vitiaz.weather.util.HomeUtil;

public final class DetailEventObserver implements Observer<LocationViewModel.LocationInfo> {

    public final DetailsHostFragment owner;

    public DetailEventObserver(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onChanged(LocationViewModel.LocationInfo locationInfo) {
        if (locationInfo != null) {
            HomeUtil.INSTANCE.loadGpsInfoForViewModel((HomeViewModel) this.owner.viewModel, locationInfo, new DetailRefreshAction(this));
        }
    }
}
