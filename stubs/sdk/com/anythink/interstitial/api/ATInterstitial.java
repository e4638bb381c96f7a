/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoad;

import standin.ads.PlaceholderAds;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialExListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialExListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the TopOn SDK, which requests an ad from its networks, this stub answers through
     * StandInLoad with a placeholder or a no-fill error.
     */
    public void load() {
        StandInLoad.answer(placementId, new StandInLoad.Result() {
            public void loaded() {
                ready = true;
                if (listener != null) listener.onInterstitialAdLoaded();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public void show(Activity activity) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        PlaceholderAds.showFullScreen(activity, "TopOn " + placementId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                if (listener != null) listener.onInterstitialAdShow(info);
            }

            public void onClicked() {
                if (listener != null) listener.onInterstitialAdClicked(info);
            }

            public void onClosed() {
                if (listener != null) listener.onInterstitialAdClose(info);
            }
        });
    }
}
