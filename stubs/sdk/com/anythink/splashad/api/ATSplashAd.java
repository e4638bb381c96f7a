/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInLoad;

import java.util.Map;

import standin.ads.PlaceholderAds;

/** A splash: shown as the plain full-screen placeholder over the activity. */
public class ATSplashAd {
    private final String placementId;
    private ATSplashExListener listener;
    private boolean ready;

    /**
     * The context, fetch timeout and default ad source config are all ignored, so onAdLoadTimeout
     * never fires and onAdLoaded always gets false, while the SDK gives up after the fetch timeout
     * and reports it through these callbacks.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenario) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void setAdListener(ATSplashExListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.answer(placementId, new StandInLoad.Result() {
            public void loaded() {
                ready = true;
                if (listener != null) listener.onAdLoaded(false);
            }

            public void failed(AdError error) {
                if (listener != null) listener.onNoAdError(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready || listener == null) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        PlaceholderAds.showFullScreen(activity, "TopOn splash " + placementId, new PlaceholderAds.FullScreenListener() {
            public void onShown() {
                if (listener != null) listener.onAdShow(info);
            }

            public void onClicked() {
                if (listener != null) listener.onAdClick(info);
            }

            public void onClosed() {
                if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
            }
        });
    }
}
