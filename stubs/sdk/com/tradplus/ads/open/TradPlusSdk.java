/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open;

import android.content.Context;

import standin.ads.PlaceholderAds;

public final class TradPlusSdk {
    private static String appId;

    private TradPlusSdk() {
    }

    public static String getSdkVersion() {
        return "9.5.0.1";
    }

    public static void initSdk(Context context, String appId) {
        TradPlusSdk.appId = appId;
        PlaceholderAds.trackActivities(context);
    }
}
