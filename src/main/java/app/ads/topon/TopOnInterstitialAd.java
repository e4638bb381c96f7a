/*
 * Loads one full-screen ad through TopOn, either a splash ad or an interstitial, chosen at
 * construction from a per-type config in the envelope. Both SDK listeners are built, but only the
 * one matching the chosen kind is attached. Each listener routes load results to onLoadResult,
 * show to onShown, and click and close to the dispatcher. show displays whichever kind was loaded,
 * the splash only once it reports ready. destroy detaches the listener and drops the SDK object.
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdLoaderListener;

import app.proto.messages.BoolPair;
import app.proto.messages.CompositeMessage;
import app.proto.messages.CompositeMessage2;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;
import java.util.UUID;

/**
 * TopOn interstitial ad
 *
 * @see TopOnProvider
 * @see MideVex.AdsType#INTERSTITIAL_EXPRESS
 */
public final class TopOnInterstitialAd extends TopOnBaseAd implements AdLoaderListener {

    /**
     * Exactly one of splashAd and interstitialAd is created, according to useSplash; the other
     * stays null.
     */
    public ATSplashAd splashAd;
    public ATInterstitial interstitialAd;
    /**
     * Overwritten in the constructor with the requested type, which getAdsType returns.
     */
    public MideVex.AdsType adsType = MideVex.AdsType.INTERSTITIAL_EXPRESS;
    public boolean useSplash = false;
    /**
     * Config taken from the envelope's value7 for INTERSTITIAL_EXPRESS and from value8 otherwise;
     * pinned selects the splash and starred triggers postStart.
     */
    public final BoolPair config;

    /**
     * delay becomes requestId, the first argument that onLoadResult passes to postLoaded and
     * postFailure.
     */
    public TopOnInterstitialAd(final Context context, Activity placeholderActivity, MideVex.AdsType adsType, UUID uuid, ItemEntry page,
                               final Envelope envelope, int delay, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, uuid, page, envelope);
        this.loaderHandler = handler;
        this.requestId = delay;
        this.timeoutMillis = timeout;

        final ATSplashExListener splashExListener = new ATSplashExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            // The boolean argument is ignored; any loaded callback counts as success.
            @Override
            public void onAdLoaded(boolean b) {
                onLoadResult(null);
            }

            @Override
            public void onAdLoadTimeout() {

            }

            @Override
            public void onNoAdError(AdError error) {
                onLoadResult(error);
            }

            @Override
            public void onAdShow(ATAdInfo entity) {
                onShown(entity);
            }

            @Override
            public void onAdClick(ATAdInfo entity) {
                callbackHolder.onInteraction(null);
            }

            @Override
            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                callbackHolder.onDismiss();
            }
        };

        // The interstitial video callbacks are ignored; only load, show, click and close affect
        // this ad.
        final ATInterstitialExListener interstitialExListener = new ATInterstitialExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onInterstitialAdLoaded() {
                onLoadResult(null);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                onLoadResult(error);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                callbackHolder.onInteraction(null);
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                onShown(entity);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                callbackHolder.onDismiss();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError error) {

            }
        };

        this.adsType = adsType;
        // TopOnProvider passes only INTERSTITIAL_EXPRESS or EXT_INTERSTITIAL_EXPRESS, so the else
        // branch serves the latter. In both branches a missing composite or BoolPair becomes a
        // default, so config is always assigned, as its final declaration requires.
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            CompositeMessage composite = envelope.getValue7();
            if (composite == null) {
                composite = new CompositeMessage();
            }
            if (composite.item == null) {
                composite.item = new BoolPair();
            }
            config = composite.item;
            useSplash = config.pinned;
        } else {
            CompositeMessage2 composite = envelope.getValue8();
            if (composite == null) {
                composite = new CompositeMessage2();
            }
            if (composite.extras == null) {
                composite.extras = new BoolPair();
            }
            config = composite.extras;
            useSplash = config.pinned;
        }

        // postStart is posted before either SDK load call is made.
        if (config.starred) {
            handler.postStart();
        }
        String placementId = envelope.header.label;
        if (useSplash) {
            // envelope.header.level goes to the splash constructor unchanged, and entryAdScenario
            // is called with the same placement id before the load.
            splashAd = new ATSplashAd(context, placementId, splashExListener, envelope.header.level, "");
            ATSplashAd.entryAdScenario(placementId, "");
            HashMap<String, Object> map = new HashMap<>();
            // The width is 90% of the screen width, truncated to an int: 1080 px gives 972 and
            // 1079 px gives 971. The height is the full screen height.
            map.put("key_width", (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9));
            map.put("key_height", context.getResources().getDisplayMetrics().heightPixels);
            splashAd.setLocalExtra(map);
            splashAd.loadAd();
        } else {
            interstitialAd = new ATInterstitial(placeholderActivity, placementId);
            interstitialAd.setAdListener(interstitialExListener);
            interstitialAd.load();
        }
    }

    @Override
    public void show(Activity activity) {
        // The splash is shown into the activity's decor view only once isAdReady is true;
        // otherwise the call does nothing. The interstitial is shown whenever its object exists.
        if (useSplash) {
            if (splashAd != null) {
                if (splashAd.isAdReady()) {
                    splashAd.show(activity, (ViewGroup) activity.getWindow().getDecorView());
                }
            }
        } else {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }

    @Override
    public void onBidStart() {

    }

    @Override
    public void onBidResult() {

    }

    @Override
    public void load(AdsRequestParams<? extends MideVex> params) {
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public void destroy() {
        // Each SDK object has its listener set to null before its reference is dropped, after
        // super.destroy has cleared the dispatcher's listener.
        super.destroy();
        ATInterstitial interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            this.interstitialAd = null;
        }
        ATSplashAd splashAd = this.splashAd;
        if (splashAd != null) {
            splashAd.setAdListener(null);
            this.splashAd = null;
        }
    }
}
