/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

import standin.ads.PlaceholderAds;

/** A banner: once loaded it holds the placeholder view; a click on it is the ad's click. */
public class MaxAdView extends FrameLayout {
    private final StandInAd ad;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.ad = new StandInAd(adUnitId, MaxAdFormat.BANNER);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
        ad.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.revenueListener = listener;
    }

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void loadAd() {
        ad.load();
        PlaceholderAds.answer(() -> {
            if (ad.loaded) {
                removeAllViews();
                addView(PlaceholderAds.view(getContext(), "AppLovin " + ad.adUnitId, v -> {
                    if (listener != null) listener.onAdClicked(ad);
                }));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.loaded && listener != null) {
            listener.onAdDisplayed(ad);
            if (ad.revenueListener != null) ad.revenueListener.onAdRevenuePaid(ad);
        }
    }

    public void destroy() {
        listener = null;
        ad.listener = null;
        removeAllViews();
    }
}
