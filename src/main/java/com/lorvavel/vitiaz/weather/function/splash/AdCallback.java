/*
 * Callbacks for an ad's lifecycle: load success or failure, show, click and close.
 */
package com.lorvavel.vitiaz.weather.function.splash;

public interface AdCallback {
    void onAdClick();

    void onAdClosed();

    void onAdFailed();

    void onAdLoadSuccess();

    void onAdShow();
}
