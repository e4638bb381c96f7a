/*
 * Receives the result of an ad load for GuideCityLoadingActivity. Both outcomes call
 * proceedAfterDelay, so the flow moves on whether or not an ad arrived.
 */
package com.lorvavel.vitiaz.weather.function.splash;

import ads.AdLoaderListener;
import ads.AdsCallback;
import com.zenralix.midevex.AdsHolder;

public final class CityLoadingAdCallback implements AdsCallback<AdLoaderListener> {
    public final GuideCityLoadingActivity activity;

    public CityLoadingAdCallback(GuideCityLoadingActivity guideCityLoadingActivity) {
        this.activity = guideCityLoadingActivity;
    }

    @Override // ads.AdsCallback
    public final void onFailed() {
        this.activity.proceedAfterDelay();
    }

    @Override // ads.AdsCallback
    public final void onLoaded(AdsHolder<AdLoaderListener> adsHolder) {
        // Stored before proceeding, so the next step can find the loaded ad in mainAd.
        this.activity.mainAd = adsHolder;
        this.activity.proceedAfterDelay();
    }
}
