/* Stand-in for Mintegral's ad container view (the Mintegral SDK is served by no registry reached here), under the name the app's copy of
   MBTempContainer's volume callback uses; called members only. */
package com.mbridge.msdk.video.module;

import android.content.Context;
import android.widget.FrameLayout;

public class MBridgeContainerView extends FrameLayout {
    /** The HTML end card, told the volume. */
    public static class EndCardView {
        public double volume;

        public void volumeChange(double volume) {
            this.volume = volume;
        }
    }

    private EndCardView endCard;

    public MBridgeContainerView(Context context) {
        super(context);
    }

    public void setH5EndCardView(EndCardView endCard) {
        this.endCard = endCard;
    }

    public EndCardView getH5EndCardView() {
        return endCard;
    }
}
