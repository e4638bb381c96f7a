/*
 * Receives the AppsFlyer start result. Both methods read AppsFlyerInitializer.instance into a
 * local and do nothing else, so neither the success nor the error code and message has any effect.
 */
package com.zenralix.attribute;

import androidx.annotation.NonNull;

import com.appsflyer.attribution.AppsFlyerRequestListener;

public final class InitRequestListener implements AppsFlyerRequestListener {

    @Override
    public final void onSuccess() {
        AppsFlyerInitializer appsFlyerInitializer = AppsFlyerInitializer.instance;

    }

    @Override
    public final void onError(int i, @NonNull String str) {
        AppsFlyerInitializer appsFlyerInitializer = AppsFlyerInitializer.instance;


    }
}
