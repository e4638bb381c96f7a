/*
 * Loads a TradPlus full-screen ad as either a splash or an interstitial, chosen by an envelope
 * flag, and shows it later on an activity. The constructor reads two flags from the envelope part
 * matching the ads type: one picks splash or interstitial, the other decides whether the loader is
 * told the load began. The listener of the chosen SDK object fills the revenue fields, reports the
 * load result through the base class and forwards impression, click and close events to callback.
 * show and destroy branch on isSplash as the constructor did.
 */
package midevex.tradplus;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import ads.base.AbstractMideVex;

import app.proto.messages.CompositeMessage;
import app.proto.messages.CompositeMessage2;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ReplyFlagMessage;

import java.util.UUID;

import ads.AdLoaderListener;
import ads.base.AdsManager;

public final class TradPlusInterstitialAd extends BaseTradPlusAd
        implements AdLoaderListener {
    /**
     * True selects TPSplash, false TPInterstitial; set in the constructor and read again by show.
     */
    public boolean isSplash = false;
    public boolean notifyOnLoad = false;
    public MideVex.AdsType adsType = MideVex.AdsType.INTERSTITIAL_EXPRESS;
    public TPSplash splashAd;
    public TPInterstitial interstitialAd;

    /**
     * The splash listener records only the network name, so sourceId and networkId stay null and
     * the price parameters omit them.
     */
    public final SplashAdListener splashListener = new SplashAdListener() {
        @Override
        public void onAdLoaded(TPBaseAd tpBaseAd) {
            setRevenue(tpBaseAd.getRevenuePrecise());
            sourceName = tpBaseAd.getNetWorkName();
            onLoadComplete();
        }

        @Override
        public void onAdImpression(TPBaseAd tpBaseAd) {
            callback.onShow();
            callback.onPaid(priceInfo);
        }

        @Override
        public void onAdClicked(TPBaseAd tpBaseAd) {
            callback.onInteraction(null);
        }

        @Override
        public void onAdLoadFailed(TPAdError tpAdError) {
            onLoadError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
        }

        @Override
        public void onAdAutoDisappear(TPBaseAd tpBaseAd) {
            callback.onDismiss();
        }
    };

    public TradPlusInterstitialAd(Context context, MideVex.AdsType adsType, UUID traceId,
                                  ItemEntry itemEntry, Envelope envelope,
                                  int offerIdx, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, traceId, itemEntry, envelope);
        this.loaderHandler = handler;
        this.requestId = offerIdx;
        this.timeoutMillis = timeout;
        // Built for every instance but attached only when isSplash is false.
        final InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdError(TPAdError tpAdError) {
                // Any error is passed on as a load failure; once the loader has been answered,
                // onLoadError does nothing.
                onLoadError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
            }

            @Override
            public void onAdLoaded(TPBaseAd tpBaseAd) {
                setRevenue(tpBaseAd.getRevenuePrecise());
                sourceName = tpBaseAd.getNetWorkName();
                sourceId = tpBaseAd.getNetworkFormatId();
                networkId = tpBaseAd.getNetworkUnitId();

                onLoadComplete();
            }

            @Override
            public void onAdImpression(TPBaseAd tpBaseAd) {
                callback.onShow();
                callback.onPaid(priceInfo);
            }

            @Override
            public void onAdClicked(TPBaseAd tpBaseAd) {
                callback.onInteraction(null);
            }

            @Override
            public void onAdClosed(TPBaseAd tpBaseAd) {
                callback.onDismiss();
            }

            @Override
            public void onAdVideoError(TPBaseAd tpBaseAd, TPAdError tpAdError) {
                // A playback error ends the ad for the host just as onAdClosed does.
                callback.onDismiss();
            }

            @Override
            public void onAdVideoStart(TPBaseAd tpBaseAd) {
            }

            @Override
            public void onAdVideoEnd(TPBaseAd tpBaseAd) {
            }
        };
        this.adsType = adsType;
        // INTERSTITIAL_EXPRESS reads its flags from one envelope part; any other type, such as the
        // EXT_INTERSTITIAL_EXPRESS the provider also passes, reads the other.
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            CompositeMessage composite = envelope.getValue7();
            // Missing messages get defaults so the flags fall back to their default values instead
            // of throwing.
            if (composite == null) {
                composite = new CompositeMessage();
            }
            if (composite.group == null) {
                composite.group = new ReplyFlagMessage();
            }
            ReplyFlagMessage flags = composite.group;
            // The primary flag chooses full screen or splash.
            isSplash = flags.primary;  // 全屏还是开屏
            notifyOnLoad = flags.secondary;
        } else {
            CompositeMessage2 composite = envelope.getValue8();
            if (composite == null) {
                composite = new CompositeMessage2();
            }
            if (composite.summary == null) {
                composite.summary = new ReplyFlagMessage();
            }
            ReplyFlagMessage flags = composite.summary;
            isSplash = flags.primary;  // 全屏还是开屏
            notifyOnLoad = flags.secondary;
        }
        final String placementId = envelope.header.label;

        if (notifyOnLoad) {
            // Only signals the start of loading; the SDK load below runs either way.
            handler.postStart();
        }

        if (isSplash) {
            splashAd = new TPSplash(context, placementId);
            splashAd.setAdListener(splashListener);
            splashAd.loadAd(null);
        } else {
            if (!(context instanceof Activity)) {
                // With a non-activity context, a placeholder activity from AdsManager is
                // registered before the SDK object is built.
                AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
            }
            interstitialAd = new TPInterstitial(context, placementId);
            interstitialAd.setAdListener(interstitialListener);
            interstitialAd.loadAd();
        }
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> params) {
    }

    @Override
    public final void show(Activity activity) {
        if (isSplash) {
            if (splashAd != null) {
                // The SDK context is switched to the showing activity, and the splash draws into
                // that activity's decor view.
                GlobalTradPlus.getInstance().refreshContext(activity);
                splashAd.showAd((ViewGroup) activity.getWindow().getDecorView());
            }
        } else {
            if (interstitialAd != null) {
                // The showing activity replaces any placeholder set during the load in both static
                // helpers before the SDK shows the ad.
                AbstractMideVex.resumeIronSource(activity);
                AbstractMideVex.setTapjoyActivity(activity);
                interstitialAd.showAd(activity, "");
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        if (splashAd != null) {
            // The splash object is released here as well, since an instance holds only one of the
            // two.
            splashAd.onDestroy();
        }
    }
}
