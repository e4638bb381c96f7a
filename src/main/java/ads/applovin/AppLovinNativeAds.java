/*
 * Loads an AppLovin MAX native ad through a MaxNativeAdLoader and hands out its rendered view. The
 * first attach of that view to a window counts as a show, and each observed detach counts as a
 * dismissal. The constructor reads a VisibleMessage from the settings envelope, posts a start when
 * it is enabled, and begins loading. The listener stores the view and ad, applies revenue, may
 * prepare a bid, and delivers the result. load() can suppress the view for fragment requests, and
 * destroy() frees the ad and the loader.
 */
package ads.applovin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import ads.AdItem;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.RootMessage;
import app.proto.messages.VisibleMessage;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.UUID;

public final class AppLovinNativeAds extends AppLovinAd implements AdItem, View.OnAttachStateChangeListener {
    public MaxNativeAdView nativeAdView;
    public boolean suppressView = false;
    public MaxAd nativeAd;
    public boolean attached = false;
    /**
     * The callbacks read nativeConfig, which the constructor sets before loadAd is called.
     */
    public final MaxNativeAdListener adListener = new MaxNativeAdListener() {
        @Override
        public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, final MaxAd ad) {
            super.onNativeAdLoaded(maxNativeAdView, ad);
            nativeAdView = maxNativeAdView;
            nativeAd = ad;
            applyRevenueInfo(ad);
            if (nativeConfig.enabled) {
                // Revenue times 100000 is truncated to an int, so 0.004 becomes 400.
                prepareBidding((int) (ad.getRevenue() * 1E5));
            }
            deliverResult();
        }

        @Override
        public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
            super.onNativeAdLoadFailed(adUnitId, error);
            onLoadFailed(error.getCode(), error.getMessage());
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            super.onNativeAdClicked(ad);
            revenueTracker.onInteraction(null);
        }
    };
    public VisibleMessage nativeConfig;
    private MaxNativeAdLoader nativeAdLoader;

    public AppLovinNativeAds(
            Context context, final AppLovinSdk sdk, UUID adContainerId,
            ItemEntry loaderConfig, Envelope AppSettings, int sessionId,
            WaterfallAdsLoader.LoaderHandler waterfallHandler, long startTimestamp) {
        super(context, adContainerId, loaderConfig, AppSettings, sessionId, waterfallHandler, startTimestamp);

        // Missing messages are filled with defaults. nativeConfig is therefore non-null before
        // loadAd and before any listener callback reads it.
        RootMessage rootMessage = AppSettings.getValue5();
        if (rootMessage == null) {
            rootMessage = new RootMessage();
            rootMessage.section = new VisibleMessage();
        }
        if (rootMessage.section == null) {
            rootMessage.section = new VisibleMessage();
        }
        nativeConfig = rootMessage.section;
        if (nativeConfig.enabled) {
            waterfallHandler.postStart();
        }

        String adUnitId = AppSettings.header.label;

        nativeAdLoader = new MaxNativeAdLoader(adUnitId, sdk, context);
        nativeAdLoader.setNativeAdListener(adListener);
        nativeAdLoader.setRevenueListener(revenueListenerField);
        nativeAdLoader.loadAd();
    }

    @Override
    public final void destroy() {
        super.destroy();
        // The loaded ad and the loader are destroyed, and the reference to the view is dropped.
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
                nativeAd = null;
            }
            nativeAdLoader.destroy();
        }
        if (nativeAdView != null) {
            nativeAdView = null;
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public final View getAdsView() {
        // suppressView comes from load() via isFragment(); when it is true no view is returned at
        // all. Before an ad view has loaded, an empty FrameLayout is returned instead.
        if (suppressView) {
            return null;
        }
        if (nativeAdView == null) {
            return new FrameLayout(context);
        }
        // The listener is registered once at most. The attached flag in onViewAttachedToWindow keeps
        // onShown to once per instance.
        nativeAdView.removeOnAttachStateChangeListener(this);
        nativeAdView.addOnAttachStateChangeListener(this);
        return nativeAdView;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> loadParams) {
        // This only affects later getAdsView calls, since loading already began in the
        // constructor.
        suppressView = loadParams.isFragment();
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // attached is never reset, so re-attaching the same view after a detach does not report
        // another show.
        if (!attached) {
            attached = true;
            revenueTracker.onShow();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // After removal, later attach and detach events are not observed until getAdsView
        // registers the listener again. Every detach that is observed reports a dismissal.
        if (nativeAdView != null) {
            nativeAdView.removeOnAttachStateChangeListener(this);
        }
        revenueTracker.onDismiss();
    }
}
