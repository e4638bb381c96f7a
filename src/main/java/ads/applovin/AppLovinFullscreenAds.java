/*
 * Loads and shows an AppLovin MAX fullscreen ad, either an app-open ad or an interstitial, and
 * reports its lifecycle to the waterfall loader and the revenue tracker inherited from AppLovinAd.
 * The constructor reads a RequestFlagMessage from the settings envelope and picks the ad kind from
 * its second flag. It then starts loading right away. The shared listener stores the loaded ad,
 * applies its revenue info, may prepare a bid, and delivers the result. show() uses the same flag
 * to choose which ad to display, and destroy() releases whichever ad was created.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;

import ads.base.AbstractMideVex;
import ads.base.EventLogger;
import ads.AdLoaderListener;
import ads.base.AdsManager;

import app.proto.messages.CompositeMessage;
import app.proto.messages.CompositeMessage2;
import app.proto.messages.RequestFlagMessage;
import app.proto.messages.ItemEntry;
import app.proto.messages.Envelope;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.UUID;

public final class AppLovinFullscreenAds extends AppLovinAd implements AdLoaderListener {
    public MaxAppOpenAd appOpenAd;
    public MaxInterstitialAd interstitialAd;
    public final MaxAdListener adListener;
    public MaxAd loadedAd;
    public MideVex.AdsType adsType;
    public RequestFlagMessage fullscreenConfig;

    public AppLovinFullscreenAds(
            Context context, final Activity activity,
            final AppLovinSdk sdk, MideVex.AdsType adsType, UUID adContainerId,
            ItemEntry loaderConfig, Envelope AppSettings, int sessionId,
            WaterfallAdsLoader.LoaderHandler waterfallHandler, long startTimestamp) {
        super(context, adContainerId, loaderConfig, AppSettings, sessionId, waterfallHandler, startTimestamp);
        // One listener serves both ad kinds. It reads fullscreenConfig, which is assigned further
        // down but before loadAd is called. A failed display is counted as a dismissal, the same
        // as a hidden ad.
        adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd ad) {
                loadedAd = ad;
                applyRevenueInfo(ad);
                if (fullscreenConfig.first) {
                    // Revenue is multiplied by 100000 and truncated to an int before bidding. A
                    // revenue of 0.0125 gives 1250, and anything below 0.00001 gives 0.
                    prepareBidding((int) (loadedAd.getRevenue() * 1E5));
                }
                deliverResult();
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
                revenueTracker.onShow();
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                revenueTracker.onDismiss();
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                revenueTracker.onInteraction(null);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                revenueTracker.onDismiss();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                error.getMessage();
                onLoadFailed(error.getCode(), error.getMessage());
            }
        };
        this.adsType = adsType;

        // INTERSTITIAL_EXPRESS reads its flags from getValue7().label and every other type from
        // getValue8().details. Missing messages are replaced with fresh defaults, so
        // fullscreenConfig is non-null from here on.
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            CompositeMessage adSettings = AppSettings.getValue7();
            if (adSettings == null) {
                adSettings = new CompositeMessage();
            }
            if (adSettings.label == null) {
                adSettings.label = new RequestFlagMessage();
            }
            fullscreenConfig = adSettings.label;
        } else {
            CompositeMessage2 adSettings2 = AppSettings.getValue8();
            if (adSettings2 == null) {
                adSettings2 = new CompositeMessage2();
            }
            if (adSettings2.details == null) {
                adSettings2.details = new RequestFlagMessage();
            }
            fullscreenConfig = adSettings2.details;
        }

        // With the first flag set, postStart is sent before loading begins. The same flag later
        // makes onAdLoaded prepare a bid.
        if (fullscreenConfig.first) {
            waterfallHandler.postStart();
        }

        String adUnitId = AppSettings.header.label;
        // When the context is not an activity, the manager's placeholder activity is registered
        // with AbstractMideVex before either ad is created.
        if (!(context instanceof Activity)) {
            AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
        }
        // The second flag selects an app-open ad; otherwise an interstitial bound to the given
        // activity is loaded. Only one of the two ad fields is set by this constructor.
        if (fullscreenConfig.second) {
            appOpenAd = new MaxAppOpenAd(adUnitId, sdk);
            appOpenAd.setListener(adListener);
            appOpenAd.setRevenueListener(revenueListenerField);
            appOpenAd.loadAd();
        } else {
            interstitialAd = new MaxInterstitialAd(adUnitId, sdk, activity);
            interstitialAd.setListener(adListener);
            interstitialAd.setRevenueListener(revenueListenerField);
            interstitialAd.loadAd();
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
        return adsType;
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
        }
    }

    @Override
    public final void show(Activity activity) {
        // The flag checked here matches the constructor's choice. If the app-open ad is gone,
        // control falls to the interstitial branch, and when both are null nothing is shown.
        if (fullscreenConfig.second && appOpenAd != null) {
            appOpenAd.showAd();
        } else if (interstitialAd != null) {
            AbstractMideVex.setTapjoyActivity(activity);
            AbstractMideVex.resumeIronSource(activity);
            // Swap the interstitial's internal field "a" for a weak reference to the showing activity.
            EventLogger.ReflectionTarget target = new EventLogger.ReflectionTarget(null, null, interstitialAd);
            Object value = target.value;
            if (value != null) {
                Class<?> clazz = value.getClass();
                Field field = null;
                while (field == null && clazz != null) {
                    try {
                        field = clazz.getDeclaredField("a");
                    } catch (Throwable e) {
                        clazz = clazz.getSuperclass();
                    }
                }
                try {
                    field.setAccessible(true);
                    // A static field is read with a null owner and an instance field from the
                    // interstitial itself. The later set call then receives the matching owner.
                    if ((field.getModifiers() & Modifier.STATIC) != 0) {
                        target = new EventLogger.ReflectionTarget(field, null, field.get(null));
                    } else {
                        Object owner = target.value;
                        target = new EventLogger.ReflectionTarget(field, owner, field.get(owner));
                    }
                } catch (Throwable e) {
                    target = new EventLogger.ReflectionTarget(null, null, null);
                }
            }
            WeakReference<Activity> reference = new WeakReference<>(activity);
            Field targetField = target.field;
            // When no field was found the swap is skipped, and any failure to write is swallowed,
            // so showAd still runs.
            if (targetField != null) {
                try {
                    targetField.set(target.owner, reference);
                    target.value = reference;
                } catch (Throwable e) {
                }
            }
            interstitialAd.showAd();
        }
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> loadParams) {
    }
}
