/*
 * Forwards a native ad's close-button click to the owning ad's event dispatcher as a dismissal;
 * the ad view and ad info passed in are not used.
 */
package app.ads.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

/**
* Bridge to ATNativeDislikeListener
*/
public final class DislikeListener extends ATNativeDislikeListener {

    /**
     * The owning ad, told of the close-button click.
     */
    public final TopOnNativeAd outer;

    public DislikeListener(TopOnNativeAd outer) {
        this.outer = outer;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView adView, ATAdInfo adInfo) {
        outer.callbackHolder.onDismiss();
    }
}
