/* Stand-in for the TradPlus SDK 9.5.0.1, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.tradplus.ads.base;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.ads.PlaceholderAds;

/** The load answer shared by the TradPlus stand-ins: on the main thread, the ad or a no-fill error. */
public final class StandInLoad {
    public interface Result {
        void loaded(TPBaseAd ad);

        void failed(TPAdError error);
    }

    private StandInLoad() {
    }

    public static void answer(String adUnitId, Result result) {
        PlaceholderAds.answer(() -> {
            if (PlaceholderAds.fails(adUnitId)) result.failed(new TPAdError(12, "No fill"));
            else result.loaded(new TPBaseAd(adUnitId));
        });
    }
}
