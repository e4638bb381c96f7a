package app.ads.topon;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
* Bridge to ATNativeNetworkListener
*/
public final class NetworkListener implements ATNativeNetworkListener {

    /**
     * Keeps the owning ad, told of the load, failure or timeout.
     */
    public final TopOnNativeAd outer;

    public NetworkListener(TopOnNativeAd outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded() {
        outer.onNativeLoaded();
    }

    @Override
    public void onAdLoadFailed(AdError error) {
        outer.onLoadResult(error);
    }

    @Override
    public void onAdLoadTimeout() {
        outer.onLoadResult(new AdError("-2", "load timeout"));
    }
}
