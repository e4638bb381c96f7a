/* Stand-in for Mintegral's reward-video container (the Mintegral SDK is served by no registry reached here), under the name the app's copy of
   MBTempContainer's volume callback uses; called members only. */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.video.module.MBridgeContainerView;

public class MBTempContainer {
    /** The campaign shown; isMraid() tells MRAID content. */
    public static class Campaign {
        public boolean mraid;

        public boolean isMraid() {
            return mraid;
        }
    }

    public MBridgeContainerView f;
    public Campaign campaign = new Campaign();

    public static String a() {
        return "MBTempContainer";
    }

    public static Campaign d(MBTempContainer container) {
        return container.campaign;
    }
}
