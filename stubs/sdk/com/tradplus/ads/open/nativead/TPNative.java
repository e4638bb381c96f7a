/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tradplus.ads.base.StandInLoad;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.ads.PlaceholderAds;

/** A native ad: showAd inflates the given layout into the container and adds the placeholder. */
public class TPNative {
    private final Context context;
    private final String adUnitId;
    private NativeAdListener listener;
    private TPBaseAd ad;

    public TPNative(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(adUnitId, new StandInLoad.Result() {
            public void loaded(TPBaseAd loaded) {
                ad = loaded;
                if (listener != null) listener.onNativeAdLoaded(loaded);
            }

            public void failed(TPAdError error) {
                if (listener != null) listener.onNativeAdFailed(error);
            }
        });
    }

    public void showAd(ViewGroup container, int layoutId) {
        TPBaseAd shown = ad;
        if (shown == null) return;
        container.removeAllViews();
        // The layout is inflated but none of the ad's assets are bound into it, unlike the
        // TradPlus SDK; the placeholder is appended after it.
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, container, true);
        container.addView(PlaceholderAds.view(context, "TradPlus native " + adUnitId, v -> {
            if (listener != null) listener.onNativeAdClicked(shown);
        }));
        if (listener != null) listener.onNativeAdImpression(shown);
    }

    public void onDestroy() {
        listener = null;
    }
}
