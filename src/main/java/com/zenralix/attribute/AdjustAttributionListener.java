/*
 * Takes Adjust attribution changes, queues a task built from this listener on the helper's
 * executor, and then passes the attribution straight to the helper's callback when one is set.
 */
package com.zenralix.attribute;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.Objects;

public final class AdjustAttributionListener implements OnAttributionChangedListener {
    public final AttributionHelper helper;

    @Override
    public final void onAttributionChanged(AdjustAttribution adjustAttribution) {
        Objects.toString(adjustAttribution);
        // The queued task runs on the executor, so it may finish before or after the callback
        // below.
        helper.executor.submit(new androidx.activity.d(this, 1));
        AttributionCallback callback = helper.callback;
        if (callback != null) {
            callback.onAdjustAttribution(adjustAttribution);
        }
    }

    public AdjustAttributionListener(AttributionHelper attributionHelper) {
        this.helper = attributionHelper;
    }
}
