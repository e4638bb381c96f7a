/*
 * Click handler for the details screen's add button. When AppLockHelper allows the click, it calls
 * SharedHelpers.y0 and shows a standalone ad, passing DetailAddCityAction as the first callback.
 */
package com.lorvavel.vitiaz.weather.home.details;

import android.view.View;

import com.lorvavel.vitiaz.weather.function.ads.AdsHelper;
import com.lorvavel.vitiaz.weather.main.MainActivity;

import app.util.AppLockHelper;
import kotlin.reflect.SharedHelpers;

public final class DetailAddClickListener implements View.OnClickListener {

    public final DetailsHostFragment owner;

    public DetailAddClickListener(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onClick(View view) {
        if (AppLockHelper.Companion.allowClick()) {
            SharedHelpers.y0("event_add_city_click", "location", "home_plus");
            // Any host other than MainActivity uses the plain page name add_city_standalone;
            // MainActivity gets it prefixed through prefixPageName. No second callback is passed.
            AdsHelper.INSTANCE.showStandaloneAdsWithLoading(this.owner.requireActivity(), this.owner.requireActivity() instanceof MainActivity ? ((MainActivity) this.owner.requireActivity()).prefixPageName("add_city_standalone") : "add_city_standalone", new DetailAddCityAction(this.owner), null);
        }
    }
}
