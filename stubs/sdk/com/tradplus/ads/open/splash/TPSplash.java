/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.splash;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.StandInFullScreen;

/** A splash: the plain full-screen placeholder over the container's activity. */
public class TPSplash extends StandInFullScreen {
    private SplashAdListener listener;

    public TPSplash(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup container) {
        load();
    }

    /**
     * The container only supplies its activity, and the ad covers the whole screen, unlike the
     * TradPlus SDK, which renders the splash inside the container.
     */
    public void showAd(ViewGroup container) {
        Context context = container.getContext();
        show(context instanceof Activity ? (Activity) context : null);
    }

    public void onDestroy() {
        listener = null;
    }

    protected void onLoaded(TPBaseAd ad) {
        if (listener != null) listener.onAdLoaded(ad);
    }

    protected void onFailed(TPAdError error) {
        if (listener != null) listener.onAdLoadFailed(error);
    }

    protected void onShown(TPBaseAd ad) {
        if (listener != null) listener.onAdImpression(ad);
    }

    protected void onClicked(TPBaseAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    protected void onClosed(TPBaseAd ad) {
        if (listener != null) listener.onAdAutoDisappear(ad);
    }
}
