/*
 * Receives the Audience Network init result and reads its success flag and message without acting
 * on either.
 */
package ads.base;

import com.facebook.ads.AudienceNetworkAds;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        boolean success = result.isSuccess();
        String message = result.getMessage();
    }
}
