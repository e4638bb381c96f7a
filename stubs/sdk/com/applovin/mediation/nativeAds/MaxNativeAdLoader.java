/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import standin.ads.PlaceholderAds;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * This does nothing here, while the SDK frees the given native ad's resources.
     */
    public void destroy(MaxAd nativeAd) {
    }

    public void destroy() {
        listener = null;
    }

    public void loadAd() {
        PlaceholderAds.answer(() -> {
            if (listener == null) return;
            if (PlaceholderAds.fails(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                    public int getCode() {
                        return 204;
                    }

                    public String getMessage() {
                        return "No Fill";
                    }
                });
                return;
            }
            MaxAd ad = new com.applovin.mediation.ads.StandInAd(adUnitId, MaxAdFormat.NATIVE);
            MaxNativeAdView view = new MaxNativeAdView(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
                }
            };
            view.addView(PlaceholderAds.view(context, "AppLovin native " + adUnitId, v -> listener.onNativeAdClicked(ad)));
            listener.onNativeAdLoaded(view, ad);
        });
    }
}
