/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.base;

import android.content.Context;

public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }
}
