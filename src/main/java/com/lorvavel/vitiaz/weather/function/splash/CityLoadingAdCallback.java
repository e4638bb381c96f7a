package com.lorvavel.vitiaz.weather.function.splash;

import ads.AdLoaderListener;
import ads.AdsCallback;

/**
 * Either load outcome moves city loading on; a failure just leaves mainAd unchanged.
 */
public final class CityLoadingAdCallback implements AdsCallback<AdLoaderListener> {
    public final GuideCityLoadingActivity activity;

    public CityLoadingAdCallback(GuideCityLoadingActivity guideCityLoadingActivity) {
        this.activity = guideCityLoadingActivity;
    }

    @Override // ads.AdsCallback
    public final void onAdLoadFailed() {
        this.activity.proceedAfterDelay();
    }

    @Override // ads.AdsCallback
    public final void onAdLoadSuccess(com.zenralix.midevex.a_2<AdLoaderListener> adsHolder) {
        // The ad is stored before proceeding, so it is in place when proceedAfterDelay runs.
        this.activity.mainAd = adsHolder;
        this.activity.proceedAfterDelay();
    }
}
