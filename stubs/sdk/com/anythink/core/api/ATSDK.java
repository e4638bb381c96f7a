/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.core.api;

import android.content.Context;

import standin.ads.PlaceholderAds;

public final class ATSDK {
    private static String appId;

    private ATSDK() {
    }

    public static String getSDKVersionName() {
        return "5.9.98";
    }

    public static void integrationChecking(Context context) {
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        PlaceholderAds.trackActivities(context);
    }
}
