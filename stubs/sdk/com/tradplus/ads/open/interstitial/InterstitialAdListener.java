/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

public interface InterstitialAdListener {
    void onAdError(TPAdError error);

    void onAdLoaded(TPBaseAd ad);

    void onAdImpression(TPBaseAd ad);

    void onAdClicked(TPBaseAd ad);

    void onAdClosed(TPBaseAd ad);

    void onAdVideoError(TPBaseAd ad, TPAdError error);

    void onAdVideoStart(TPBaseAd ad);

    void onAdVideoEnd(TPBaseAd ad);
}
