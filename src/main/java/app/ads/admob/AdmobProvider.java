/*
 * Sets up the Google Mobile Ads SDK for the ad manager and creates the AdMob ad object that
 * matches each requested ad type. The constructor checks the app manifest for an AdMob application
 * id, applies the under-age-of-consent tag from the provider settings to the SDK request
 * configuration, and starts SDK initialization with a listener that passes consent on once
 * mediation adapters are ready. load then builds one ad object per request. Each object starts its
 * own SDK load and reports back through the loader handler, so load only returns whether the type
 * is supported.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import ads.base.AdsManager;
import ads.base.AdsStrategy;

import app.proto.messages.Envelope;
import app.proto.messages.IntBoolPair;
import app.proto.messages.ItemListMessage;

import com.google.android.gms.ads.MobileAds;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.Objects;

public final class AdmobProvider extends AdsStrategy {
    private static final String SDK_VERSION = "21.5.0";

    public AdmobProvider(AdsManager adsManager) {
        super(adsManager);
        if (!TextUtils.equals(SDK_VERSION, "21.5.0")) {
            throw new AssertionError("MideVex not support admob ad SDK(21.5.0)");
        }
        MideVexExtensions.registerRewardVerify();
        try {
            PackageManager packageManager = application.getPackageManager();
            // The manifest meta-data, fetched with flag 128 (PackageManager.GET_META_DATA), must
            // hold the application id. An empty value throws AssertionError, while a
            // package-not-found error only prints the stack trace.
            if (TextUtils.isEmpty(packageManager.getApplicationInfo(application.getPackageName(), 128).metaData.getString("com.google.android.gms.ads.APPLICATION_ID"))) {
                throw new AssertionError("no google ads application id");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ItemListMessage config = getProviderConfig();
        // Without provider settings, both the request configuration and the SDK initialization are
        // skipped.
        if (config == null) {
            Objects.toString(MideVex.AdsProvider.ADMOB);
        } else {
            // Value case 7 carries the consent settings
            boolean hasConsent = config.valueCase == 7;
            // When the settings hold some other value, it is replaced by a default consent pair,
            // so the cast below always finds a pair.
            if (!hasConsent) {
                IntBoolPair newConsent = new IntBoolPair();
                config.valueCase = 7;
                config.value = newConsent;
            }
            IntBoolPair consent = config.valueCase == 7 ? (IntBoolPair) config.value : null;
            // The count field becomes the SDK's under-age-of-consent tag. The same config object
            // goes to the init listener, which reads its visible field.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder().setTagForUnderAgeOfConsent(consent.count).build());
            MobileAds.initialize(application, new UnityConsentInitListener(this, config));
        }
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        // Claims only intents whose target class name starts with the SDK's AdActivity name; a
        // null component is not claimed.
        ComponentName component = intent.getComponent();
        return component != null && component.getClassName() != null && component.getClassName().startsWith("com.google.android.gms.ads.AdActivity");
    }

    @Override
    public final boolean load(MideVex.AdsType adsType, AdsRequestParams<?> adsRequestParams, Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        ContextWrapper contextWrapper;
        // Types not listed below return false without creating an ad.
        switch (adsType) {
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS:
                long cacheTimeout = parent.getCacheTimeout(MideVex.AdsProvider.ADMOB, adsType);
                // Full-screen ads use the application for application-level requests and the
                // requesting activity otherwise; AdmobFullScreenAd registers a placeholder
                // activity when the context is not an Activity.
                if (adsRequestParams.isApplication()) {
                    contextWrapper = parent.application;
                } else {
                    contextWrapper = adsRequestParams.getActivity();
                }
                // The new object is not kept here; it reports to loaderHandler under requestId.
                new AdmobFullScreenAd(contextWrapper, adsType, adsRequestParams.getUuid(), adsRequestParams.getPage(), envelope, requestId, loaderHandler, cacheTimeout);
                return true;
            case BANNER_EXPRESS:
                long cacheTimeout2 = parent.getCacheTimeout(MideVex.AdsProvider.ADMOB, MideVex.AdsType.BANNER_EXPRESS);
                // Banner and native ads always use the application context, whatever the request
                // holds.
                new AdmobBannerAd(parent.application, adsRequestParams.getUuid(), adsRequestParams.getPage(), adsRequestParams.getSize(), envelope, requestId, loaderHandler, cacheTimeout2);
                return true;
            case NATIVE_EXPRESS:
                long cacheTimeout3 = parent.getCacheTimeout(MideVex.AdsProvider.ADMOB, MideVex.AdsType.NATIVE_EXPRESS);
                adsRequestParams.getSize();
                new AdmobNativeAd(parent.application, adsRequestParams.getUuid(), adsRequestParams.getPage(), envelope, requestId, loaderHandler, cacheTimeout3);
                return true;
            case REWARD_VIDEO:
                long cacheTimeout4 = parent.getCacheTimeout(MideVex.AdsProvider.ADMOB, MideVex.AdsType.REWARD_VIDEO);
                // Reward videos are created the same way, with their own cache timeout.
                new RewardVideoAdLoader(parent.application, adsRequestParams.getUuid(), adsRequestParams.getPage(), envelope, requestId, loaderHandler, cacheTimeout4);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.ADMOB;
    }

    @Override
    public final boolean showOn(Activity activity) {
        // Matches by the class name prefix of the activity, the same test that handleIntent
        // applies to intents.
        return activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity");
    }
}
