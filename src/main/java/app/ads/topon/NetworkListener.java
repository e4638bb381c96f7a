package app.ads.topon;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
* Bridge to ATNativeNetworkListener
*/
public final class NetworkListener implements ATNativeNetworkListener {

    /**
     * Keeps the owning ad. The load, failure and timeout callbacks all do nothing.
     */
    public final BaseFragment2 outer;

    public NetworkListener(BaseFragment2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed(AdError error) {
    }

    @Override
    public void onAdLoadTimeout() {
    }
}
