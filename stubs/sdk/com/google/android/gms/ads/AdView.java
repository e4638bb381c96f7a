/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.ads.PlaceholderAds;

/** A banner: once loaded it holds the placeholder view; shown when attached, a click on it is the ad click. */
public final class AdView extends FrameLayout {
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean impressed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        PlaceholderAds.answer(() -> {
            if (listener == null) return;
            if (PlaceholderAds.fails(adUnitId)) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
                return;
            }
            responseInfo = new ResponseInfo();
            removeAllViews();
            addView(PlaceholderAds.view(getContext(), "AdMob " + adUnitId, v -> {
                if (listener != null) listener.onAdClicked();
            }));
            listener.onAdLoaded();
            if (isAttachedToWindow()) impression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (responseInfo != null) impression();
    }

    private void impression() {
        if (impressed || listener == null) return;
        impressed = true;
        listener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(AdValue.placeholder());
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
