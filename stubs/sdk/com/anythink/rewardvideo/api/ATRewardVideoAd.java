/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoad;

import standin.ads.PlaceholderAds;

/** A rewarded video: the plain full-screen placeholder; closing it counts as played to the end. */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandInLoad.answer(placementId, new StandInLoad.Result() {
            public void loaded() {
                ready = true;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            public void failed(AdError error) {
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public void show(Activity activity) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        PlaceholderAds.showFullScreen(activity, "TopOn reward " + placementId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                if (listener != null) listener.onRewardedVideoAdPlayStart(info);
            }

            public void onClicked() {
                if (listener != null) listener.onRewardedVideoAdPlayClicked(info);
            }

            // Closing sends only play end and close; the SDK also sends a reward callback, which
            // this stub's listener interface has no method for.
            public void onClosed() {
                if (listener == null) return;
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
