/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.base.StandInLoad;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.ads.PlaceholderAds;

/** A banner: once loaded and shown it holds the placeholder view; a click on it is the ad click. */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private TPBaseAd ad;
    private String adUnitId;
    private boolean autoShow = true;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public void loadAd(String adUnitId) {
        this.adUnitId = adUnitId;
        StandInLoad.answer(adUnitId, new StandInLoad.Result() {
            public void loaded(TPBaseAd loaded) {
                ad = loaded;
                if (listener != null) listener.onAdLoaded(loaded);
                if (autoShow) showAd();
            }

            public void failed(TPAdError error) {
                if (listener != null) listener.onAdLoadFailed(error);
            }
        });
    }

    public void showAd() {
        if (ad == null || getChildCount() > 0) return;
        addView(PlaceholderAds.view(getContext(), "TradPlus " + adUnitId, v -> {
            if (listener != null) listener.onAdClicked(ad);
        }));
        if (listener != null) listener.onAdImpression(ad);
    }

    public void onDestroy() {
        listener = null;
        removeAllViews();
    }
}
