/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

public class MaxInterstitialAd {
    /** The activity the ad shows on (the app swaps it by reflection before showAd). */
    private WeakReference<Activity> a;
    private final StandInAd ad;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        this.a = new WeakReference<>(activity);
        this.ad = new StandInAd(adUnitId, MaxAdFormat.INTERSTITIAL);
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
        ad.showFullScreen(a == null ? null : a.get());
    }

    public void destroy() {
        ad.listener = null;
    }
}
