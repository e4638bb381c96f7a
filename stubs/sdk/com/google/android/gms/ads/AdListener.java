/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
