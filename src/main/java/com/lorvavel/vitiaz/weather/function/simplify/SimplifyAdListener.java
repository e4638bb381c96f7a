/*
 * Ad event listener for CommSimplifyFunActivity. It ignores show and click events, and when the ad
 * is closed it calls finishWithTask, so closing the ad ends that screen.
 */
package com.lorvavel.vitiaz.weather.function.simplify;

import com.lorvavel.vitiaz.weather.common.base.BaseTaskActivity;

import ads.AdEventListener;

public final class SimplifyAdListener implements AdEventListener {
    public final CommSimplifyFunActivity activity;

    public SimplifyAdListener(CommSimplifyFunActivity commSimplifyFunActivity) {
        this.activity = commSimplifyFunActivity;
    }

    @Override // ads.AdEventListener
    public final void onAdClick() {
    }

    @Override // ads.AdEventListener
    public final void onAdClose() {
        // finishWithTask comes from the BaseTaskActivity supertype.
        BaseTaskActivity taskActivity = this.activity;
        taskActivity.finishWithTask();
    }

    @Override // ads.AdEventListener
    public final void onAdShow() {
    }
}
