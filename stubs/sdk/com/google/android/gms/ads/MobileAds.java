/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

import standin.ads.PlaceholderAds;

public final class MobileAds {
    private static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }

    /** Answers with the one adapter there is, AdMob itself, ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        PlaceholderAds.trackActivities(context);
        Map<String, AdapterStatus> map = Collections.singletonMap("com.google.android.gms.ads.MobileAds", new AdapterStatus() {
            public State getInitializationState() {
                return State.READY;
            }

            public String getDescription() {
                return "";
            }

            public int getLatency() {
                return 0;
            }
        });
        PlaceholderAds.answer(() -> listener.onInitializationComplete(() -> map));
    }
}
