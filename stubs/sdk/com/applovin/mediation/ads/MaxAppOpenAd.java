/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd {
    private final StandInAd ad;

    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        this.ad = new StandInAd(adUnitId, MaxAdFormat.APP_OPEN);
    }

    public void setListener(MaxAdListener listener) {
        ad.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.revenueListener = listener;
    }

    public void loadAd() {
        ad.load();
    }

    public void showAd() {
        ad.showFullScreen(null);
    }

    public void destroy() {
        ad.listener = null;
    }
}
