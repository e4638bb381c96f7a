/* Stand-in for the TopOn (AnyThink) SDK 5.9.98, which no registry serves: only the members the app calls; loads answer with standin.ads.PlaceholderAds. */
package com.anythink.core.api;

import standin.ads.PlaceholderAds;

/** The load answer shared by the TopOn stand-ins: on the main thread, loaded or a no-fill error. */
public final class StandInLoad {
    public interface Result {
        void loaded();

        void failed(AdError error);
    }

    private StandInLoad() {
    }

    public static void answer(String placementId, Result result) {
        PlaceholderAds.answer(() -> {
            if (PlaceholderAds.fails(placementId)) result.failed(AdError.noFill());
            else result.loaded();
        });
    }
}
