/* Stand-in for Google Mobile Ads (play-services-ads 21.5.0), which Maven Central does not serve: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.google.android.gms.ads;

import android.app.Activity;

import standin.ads.PlaceholderAds;

/** The full-screen part shared by the interstitial, app-open and rewarded stand-ins. */
public abstract class StandInFullScreenAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers a load on the main thread: the ad, or a no-fill error. */
    protected static <A extends StandInFullScreenAd> void answerLoad(String adUnitId, A ad, java.util.function.Consumer<A> loaded, java.util.function.Consumer<LoadAdError> failed) {
        PlaceholderAds.answer(() -> {
            // PlaceholderAds decides failure from the ad unit id alone, where a real load's fill
            // depends on the ad network's answer.
            if (PlaceholderAds.fails(adUnitId)) failed.accept(LoadAdError.noFill());
            else loaded.accept(ad);
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void showPlaceholder(Activity activity, Runnable beforeClose) {
        FullScreenContentCallback cb = callback;
        if (shown) {
            if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        boolean ok = PlaceholderAds.showFullScreen(activity, "AdMob " + adUnitId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                // Each show reports the same placeholder revenue, whereas real paid events carry
                // what the ad actually earned.
                if (paidListener != null) paidListener.onPaidEvent(AdValue.placeholder());
            }

            public void onClicked() {
                if (callback != null) callback.onAdClicked();
            }

            public void onClosed() {
                if (beforeClose != null) beforeClose.run();
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
        if (!ok && cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(4, "No activity to show on.", "com.google.android.gms.ads"));
    }
}
