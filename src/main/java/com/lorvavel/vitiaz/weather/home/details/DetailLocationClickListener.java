/*
 * Click handler for the details location button. With saved titles it reloads the owner's pages;
 * with none it may start the owner's permission request.
 */
package com.lorvavel.vitiaz.weather.home.details;

import android.view.View;

import com.lorvavel.vitiaz.weather.util.LocationUtil;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.List;

public final class DetailLocationClickListener implements View.OnClickListener {

    public final DetailsHostFragment owner;

    public DetailLocationClickListener(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onClick(View view) {
        List allTitles = WeatherUtil.INSTANCE.getAllTitles();
        if (allTitles == null || allTitles.size() == 0) {
            DetailsHostFragment owner = this.owner;
            // No saved cities yet: ask for the location permission if it is still missing
            if (owner.locationCount <= 0 && owner.getContext() != null && LocationUtil.INSTANCE.isLocationEnabled(owner.getContext())
                    && !coil.a_2.q(owner.getContext(), "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION")) {
                owner.permissionRequester.request();
            }
        } else {
            this.owner.refreshContent();
        }
    }
}
