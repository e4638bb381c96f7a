/* Stand-in for the AppsFlyer SDK: only the members the app calls; events are kept in memory. */
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** Every logged event: its name and values. */
    public final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** The dev key and conversion listener init was given; the id settings start reads. */
    public volatile String devKey;
    public volatile AppsFlyerConversionListener conversionListener;
    public volatile boolean collectAndroidId;
    public volatile boolean advertisingIdsDisabled;
    public volatile boolean started;

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void setCollectAndroidID(boolean collect) {
        collectAndroidId = collect;
    }

    public void setDisableAdvertisingIdentifiers(boolean disable) {
        advertisingIdsDisabled = disable;
    }

    /** Starts the SDK: with no AppsFlyer server here, the start request succeeds at once. */
    public void start(Context context, String devKey, com.appsflyer.attribution.AppsFlyerRequestListener listener) {
        started = true;
        if (listener != null) listener.onSuccess();
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        events.add(new Object[]{name, values});
    }
}
