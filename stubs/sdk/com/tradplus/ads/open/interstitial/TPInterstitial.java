/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.StandInFullScreen;

public class TPInterstitial extends StandInFullScreen {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId) {
        super(adUnitId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load();
    }

    /**
     * The sceneId is ignored here, whereas the TradPlus SDK uses it to attribute the show to an ad
     * scene.
     */
    public void showAd(Activity activity, String sceneId) {
        show(activity);
    }

    public void onDestroy() {
        listener = null;
    }

    protected void onLoaded(TPBaseAd ad) {
        if (listener != null) listener.onAdLoaded(ad);
    }

    protected void onFailed(TPAdError error) {
        if (listener != null) listener.onAdError(error);
    }

    protected void onShown(TPBaseAd ad) {
        if (listener != null) listener.onAdImpression(ad);
    }

    protected void onClicked(TPBaseAd ad) {
        if (listener != null) listener.onAdClicked(ad);
    }

    protected void onClosed(TPBaseAd ad) {
        if (listener != null) listener.onAdClosed(ad);
    }
}
