/*
 * Wraps a TopOn native ad for the waterfall loader. The constructor fires the request at once, and
 * NetworkListener calls onNativeLoaded when the request succeeds. That method renders the ad into
 * an ATNativeAdView and reports the outcome through onLoadResult from TopOnBaseAd. load only
 * records whether the ad is shown in a fragment, which decides whether getAdsView hands out the
 * view; destroy releases the SDK ad after the parent's cleanup.
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ads.AdItem;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.UUID;

/**
 * TopOn native ad, built like TopOnBannerAd: loads in its constructor and shows as the ad view
 * the SDK renders.
 */
public final class TopOnNativeAd extends TopOnBaseAd implements AdItem {
    public ATNative atNative;
    public NativeAd nativeAd;
    public ATNativeAdView adView;
    /**
     * True when the last load call came with fragment params; getAdsView then returns null even
     * though adView stays built.
     */
    public boolean hidden = false;

    public TopOnNativeAd(Context context, Activity placeholderActivity, UUID uuid, ItemEntry page,
                         Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, uuid, page, envelope);
        this.loaderHandler = handler;
        this.requestId = requestId;
        this.timeoutMillis = timeout;
        // Without a placeholder activity the plain context is used instead; the placement id comes
        // from the envelope header label.
        atNative = new ATNative(placeholderActivity != null ? placeholderActivity : context, envelope.header.label, new NetworkListener(this));
        atNative.makeAdRequest();
    }

    /** Called by NetworkListener once the request has an ad. */
    public void onNativeLoaded() {
        nativeAd = atNative.getNativeAd();
        // A success callback can still leave getNativeAd empty, so that case is reported as a
        // failure with code "-1" instead of a load.
        if (nativeAd == null) {
            onLoadResult(new com.anythink.core.api.AdError("-1", "no native ad"));
            return;
        }
        nativeAd.setNativeEventListener(new NativeEventListener(this));
        nativeAd.setDislikeCallbackListener(new DislikeListener(this));
        // The view is built with the constructor's context, not with the placeholder activity.
        adView = new ATNativeAdView(context);
        nativeAd.renderAdContainer(adView);
        // A null error tells onLoadResult that the load succeeded.
        onLoadResult(null);
    }

    @Override
    public View getAdsView() {
        return hidden ? null : adView;
    }

    @Override
    public void load(AdsRequestParams<? extends MideVex> params) {
        hidden = params.isFragment();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public void destroy() {
        // Parent cleanup runs first; the SDK ad is then released and cleared, so a second destroy
        // skips it.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
    }
}
