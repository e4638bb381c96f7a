/*
 * Relays native ad view events to the owning TopOnNativeAd. An impression goes through its
 * onShown, so any reported revenue is set before the show and paid events fire. A click becomes an
 * interaction with no payload. Deeplink callbacks and video start, progress and end callbacks are
 * ignored.
 */
package app.ads.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

/**
 * Native ad event listener: impressions and clicks reach the native ad's dispatcher; video
 * progress is ignored.
 */
public final class NativeEventListener implements ATNativeEventExListener {
    public final TopOnNativeAd outer;

    public NativeEventListener(TopOnNativeAd outer) {
        this.outer = outer;
    }

    public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo adInfo, boolean isSuccess) {

    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        // entity may be null; onShown then still fires show and paid, with priceInfo left
        // unchanged.
        outer.onShown(entity);
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo entity) {
        outer.callbackHolder.onInteraction(null);
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

    }
}
