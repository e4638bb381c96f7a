/* Stand-in for the AppLovin MAX SDK (11.8.2), which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
