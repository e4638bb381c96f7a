/*
 * Sets up the AppsFlyer library when constructed: it initialises the library with the given key
 * and conversion listener, turns on Android ID and advertising identifier collection, and then
 * starts the library with an InitRequestListener.
 */
package com.zenralix.attribute;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

public final class AppsFlyerInitializer {
    public static AppsFlyerInitializer instance;

    public final Context context;

    public AppsFlyerInitializer(Context context, String str, AppsFlyerConversionListener conversionDataListener) {
        this.context = context;
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        instance.init(str, conversionDataListener, context);
        instance.setCollectAndroidID(true);
        instance.setDisableAdvertisingIdentifiers(false);
        instance.start(context, str, new InitRequestListener());
    }
}
