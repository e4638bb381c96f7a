/*
 * Passes a volume value from the mraid callback to the container's H5 end card, logging it and
 * swallowing errors.
 */
package com.mbridge.msdk.video.bt.module;

import com.mbridge.msdk.foundation.tools.x_2;
import com.mbridge.msdk.mbsignalcommon.mraid.d;
import com.mbridge.msdk.video.module.MBridgeContainerView;

final class MBTempContainer$6 implements d.b_2 {
    public final MBTempContainer container;

    public MBTempContainer$6(MBTempContainer mBTempContainer) {
        this.container = mBTempContainer;
    }

    @Override
    public final void a(double d) {
        String tag = MBTempContainer.a();
        x_2.d(tag, "volume is : " + d);
        try {
            // Forwarded only when the object from MBTempContainer.d reports MRAID; otherwise the
            // value is just logged.
            if (MBTempContainer.d(this.container).isMraid()) {
                MBridgeContainerView containerView = this.container.f;
                // Skips forwarding if the view or its end card is absent.
                if (containerView != null && containerView.getH5EndCardView() != null) {
                    this.container.f.getH5EndCardView().volumeChange(d);
                }
            }
        } catch (Exception e) {
            // Logged and swallowed, so the callback never throws.
            String errorTag = MBTempContainer.a();
            x_2.d(errorTag, e.getMessage());
        }
    }
}
