/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    private boolean muted;
    private boolean locationCollectionEnabled;
    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }

    public void setVerboseLogging(boolean verbose) {
        this.verboseLogging = verbose;
    }
}
