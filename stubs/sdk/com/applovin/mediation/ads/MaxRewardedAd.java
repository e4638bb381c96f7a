/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

import java.lang.ref.WeakReference;

public class MaxRewardedAd {
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private final StandInAd ad;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) {
        this.ad = new StandInAd(adUnitId, MaxAdFormat.REWARDED);
    }

    /**
     * Each call builds a new ad, while the SDK hands back one shared instance per ad unit id, so a
     * listener set on an earlier instance does not carry over.
     */
    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        updateActivity(activity);
        return new MaxRewardedAd(adUnitId);
    }

    public static void updateActivity(Activity current) {
        activity = new WeakReference<>(current);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
        // A closed rewarded placeholder counts as watched: the reward comes before the close.
        ad.listener = listener == null ? null : new com.applovin.mediation.MaxAdListener() {
            public void onAdLoaded(MaxAd a) {
                listener.onAdLoaded(a);
            }

            public void onAdDisplayed(MaxAd a) {
                listener.onAdDisplayed(a);
                listener.onRewardedVideoStarted(a);
            }

            public void onAdHidden(MaxAd a) {
                listener.onRewardedVideoCompleted(a);
                listener.onUserRewarded(a, new MaxReward() {
                    public String getLabel() {
                        return "reward";
                    }

                    public int getAmount() {
                        return 1;
                    }
                });
                listener.onAdHidden(a);
            }

            public void onAdClicked(MaxAd a) {
                listener.onAdClicked(a);
            }

            public void onAdLoadFailed(String id, com.applovin.mediation.MaxError e) {
                listener.onAdLoadFailed(id, e);
            }

            public void onAdDisplayFailed(MaxAd a, com.applovin.mediation.MaxError e) {
                listener.onAdDisplayFailed(a, e);
            }
        };
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        ad.revenueListener = listener;
    }

    public void loadAd() {
        ad.load();
    }

    public void showAd() {
        ad.showFullScreen(activity.get());
    }
}
