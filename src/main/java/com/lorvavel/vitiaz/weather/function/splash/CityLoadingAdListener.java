/*
 * Reacts to events of the ad shown on GuideCityLoadingActivity. Show and click are ignored.
 * Closing the ad clears the activity's mainAd and calls proceedAfterAdDelay to continue the flow.
 */
package com.lorvavel.vitiaz.weather.function.splash;

import ads.AdEventListener;

public final class CityLoadingAdListener implements AdEventListener {
    public final GuideCityLoadingActivity activity;

    public CityLoadingAdListener(GuideCityLoadingActivity guideCityLoadingActivity) {
        this.activity = guideCityLoadingActivity;
    }

    @Override // ads.AdEventListener
    public final void onAdClick() {
    }

    @Override // ads.AdEventListener
    public final void onAdClose() {
        GuideCityLoadingActivity guideCityLoadingActivity = this.activity;
        // Cleared before proceeding, so mainAd no longer holds the closed ad when the next step
        // runs.
        guideCityLoadingActivity.mainAd = null;
        guideCityLoadingActivity.proceedAfterAdDelay();
    }

    @Override // ads.AdEventListener
    public final void onAdShow() {
    }
}
