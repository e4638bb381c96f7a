/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.open.nativead;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

public abstract class NativeAdListener {
    public void onNativeAdLoaded(TPBaseAd ad) {
    }

    public void onNativeAdImpression(TPBaseAd ad) {
    }

    public void onNativeAdClicked(TPBaseAd ad) {
    }

    public void onNativeAdFailed(TPAdError error) {
    }
}
