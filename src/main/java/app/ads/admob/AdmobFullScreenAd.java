/*
 * Loads either an AdMob app open ad or an interstitial, depending on a flag in the placement
 * settings, and later shows whichever one loaded. The constructor builds the two load callbacks
 * and the shared full-screen content callback, reads the flag from the envelope, and starts
 * exactly one SDK load. The success callback stores the loaded object, saves the response data,
 * attaches the revenue listener and notifies the loader through the base class. show attaches the
 * content callback, which turns SDK show, click and dismiss events into dispatcher calls, and
 * destroy detaches it.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ads.base.AdsManager;
import ads.AdLoaderListener;

import ads.base.AbstractMideVex;

import app.proto.messages.Envelope;
import app.proto.messages.CompositeMessage;
import app.proto.messages.CompositeMessage2;
import app.proto.messages.FlagMessage;
import app.proto.messages.ItemEntry;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.UUID;

public final class AdmobFullScreenAd extends AdmobAd implements AdLoaderListener {

    /**
     * Starts as INTERSTITIAL_EXPRESS but is replaced by the constructor argument, and that
     * argument is what getAdsType returns.
     */
    public MideVex.AdsType adsType;
    /**
     * Chosen once in the constructor; it decides both which SDK load runs and which loaded object
     * show uses.
     */
    public boolean appOpen;
    /**
     * Only the object matching appOpen is ever set; both are null until a load succeeds and again
     * after destroy.
     */
    public AppOpenAd appOpenAd;
    public InterstitialAd interstitialAd;

    public final AppOpenAd.AppOpenAdLoadCallback appOpenCallback;
    public final InterstitialAdLoadCallback interstitialCallback;
    public final FullScreenContentCallback fullScreenCallback;

    public AdmobFullScreenAd(Context context, MideVex.AdsType adsType, UUID uuid, ItemEntry itemEntry, Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler, long timeoutMillis) {
        super(context, uuid, itemEntry, envelope, requestId, loaderHandler, timeoutMillis);
        this.adsType = MideVex.AdsType.INTERSTITIAL_EXPRESS;
        this.appOpen = false;
        this.appOpenCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                AdmobFullScreenAd admobFullScreenAd = AdmobFullScreenAd.this;
                admobFullScreenAd.appOpenAd = appOpenAd;
                admobFullScreenAd.saveResponseInfo(appOpenAd.getResponseInfo());
                AdmobFullScreenAd admobFullScreenAd2 = AdmobFullScreenAd.this;
                admobFullScreenAd2.appOpenAd.setOnPaidEventListener(admobFullScreenAd2.paidEventListener);
                AdmobFullScreenAd.this.onLoadSuccess();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdmobFullScreenAd.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }
        };
        this.interstitialCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdmobFullScreenAd.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                AdmobFullScreenAd admobFullScreenAd = AdmobFullScreenAd.this;
                admobFullScreenAd.interstitialAd = interstitialAd;
                admobFullScreenAd.saveResponseInfo(interstitialAd.getResponseInfo());
                AdmobFullScreenAd admobFullScreenAd2 = AdmobFullScreenAd.this;
                admobFullScreenAd2.interstitialAd.setOnPaidEventListener(admobFullScreenAd2.paidEventListener);
                AdmobFullScreenAd.this.onLoadSuccess();
            }
        };
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdmobFullScreenAd.this.eventDispatcher.onInteraction(null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                AdmobFullScreenAd.this.eventDispatcher.onDismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show is reported as a dismiss, so callers see the ad end the same way
                // as after a normal close.
                AdmobFullScreenAd.this.eventDispatcher.onDismiss();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                AdmobFullScreenAd.this.eventDispatcher.onShow();
            }
        };
        this.adsType = adsType;
        // The placement settings decide whether an app open ad is used instead of an interstitial
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            CompositeMessage interstitialConfig = envelope.getValue7();
            if (interstitialConfig == null) {
                interstitialConfig = new CompositeMessage();
            }
            if (interstitialConfig.flag == null) {
                interstitialConfig.flag = new FlagMessage();
            }
            this.appOpen = interstitialConfig.flag.enabled;
        } else {
            CompositeMessage2 extCompositeMessage = envelope.getValue8();
            if (extCompositeMessage == null) {
                extCompositeMessage = new CompositeMessage2();
            }
            if (extCompositeMessage.body == null) {
                extCompositeMessage.body = new FlagMessage();
            }
            this.appOpen = extCompositeMessage.body.enabled;
        }
        String adUnitId = envelope.header.label;
        if (this.appOpen) {
            AppOpenAd.load(context, adUnitId, new AdRequest.Builder().build(), this.appOpenCallback);
        } else {
            // For a non-Activity context, the manager's placeholder activity is handed to
            // AbstractMideVex before the interstitial load starts.
            if (!(context instanceof Activity)) {
                AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
            }
            InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), this.interstitialCallback);
        }
    }

    @Override
    public final void show(final Activity activity) {
        // Does nothing when the chosen ad has not loaded, and no event is sent to the dispatcher
        // in that case.
        if (this.appOpen) {
            final AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(this.fullScreenCallback);
                appOpenAd.show(activity);
            }
        } else if (this.interstitialAd != null) {
            // Before an interstitial is shown, the target activity is passed to two
            // AbstractMideVex static hooks; the app open path skips them.
            AbstractMideVex.resumeIronSource(activity);
            AbstractMideVex.setTapjoyActivity(activity);
            // The content callback is attached just before show, so show and dismiss events reach
            // the dispatcher only for ads that were actually shown.
            this.interstitialAd.setFullScreenContentCallback(this.fullScreenCallback);
            this.interstitialAd.show(activity);
        }
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return this.adsType;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> adsRequestParams) {
    }

    @Override
    public final void destroy() {
        // Callbacks are detached before the references are dropped so that later SDK events do not
        // reach this object.
        super.destroy();
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            this.appOpenAd = null;
        }
    }
}
