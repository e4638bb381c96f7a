/*
 * Registers AppLovin as an ad source and turns load requests into concrete AppLovin ad objects.
 * Construction reads the provider config and creates and initializes the AppLovin SDK instance
 * that later loads share. load maps each supported ad type to its ad class and passes the cache
 * timeout as that ad's expiry. release re-applies the privacy, mute and location flags from the
 * same config to the live SDK.
 */
package ads.applovin;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import ads.base.AdsManager;
import ads.base.AdsStrategy;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.TripleFlagMessage;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class AppLovinAdsProvider extends AdsStrategy {
    public AppLovinSdk sdk;

    public AppLovinAdsProvider(AdsManager adSdkService) {
        super(adSdkService);
        if (!TextUtils.equals("11.8.2", "11.8.2")) {
            throw new AssertionError("MideVex not support applovin ad SDK(11.8.2)");
        }

        HashMap extensions = MideVexExtensions.registeredClasses;
        MideVexExtensions.registerRewardVerify();
        // Runs during construction, so sdk is set, or left null when there is no config, before
        // any load call.
        this.init();
    }

    @Override
    public final boolean load(MideVex.AdsType adsType, AdsRequestParams<?> params, Envelope loaderConfig, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        long timeoutMillis;
        ContextWrapper context;
        UUID uuid;
        ItemEntry page;
        switch (adsType) {
            case BANNER_EXPRESS:
                timeoutMillis = this.parent.getCacheTimeout(MideVex.AdsProvider.APPLOVIN, MideVex.AdsType.BANNER_EXPRESS);
                uuid = params.getUuid();
                page = params.getPage();
                params.getSize();
                new AppLovinBannerAd(this.parent.application, this.sdk, uuid, page,
                        loaderConfig, requestId, loaderHandler, timeoutMillis);
                break;
            case NATIVE_EXPRESS:
                timeoutMillis = this.parent.getCacheTimeout(MideVex.AdsProvider.APPLOVIN, MideVex.AdsType.NATIVE_EXPRESS);
                uuid = params.getUuid();
                page = params.getPage();
                params.getSize();
                new AppLovinNativeAds(this.parent.application, this.sdk, uuid, page,
                        loaderConfig, requestId, loaderHandler, timeoutMillis);
                break;
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS:
                timeoutMillis = this.parent.getCacheTimeout(MideVex.AdsProvider.APPLOVIN, adsType);
                // Fullscreen ads use the application context when the request asks for it, and the
                // caller's activity otherwise.
                context = params.isApplication() ? this.parent.application : params.getActivity();

                new AppLovinFullscreenAds(context, this.parent.placeholderActivity, this.sdk, adsType,
                        params.getUuid(), params.getPage(), loaderConfig, requestId, loaderHandler, timeoutMillis);
                break;
            case REWARD_VIDEO:
                timeoutMillis = this.parent.getCacheTimeout(MideVex.AdsProvider.APPLOVIN, MideVex.AdsType.REWARD_VIDEO);
                new AppLovinRewardedAds(this.parent.application, this.parent.placeholderActivity,
                        this.sdk, params.getUuid(), params.getPage(), loaderConfig, requestId, loaderHandler, timeoutMillis);
                break;
            // Unsupported types are refused so the waterfall can try another source.
            default:
                return false;
        }

        return true;
    }

    @Override
    public final boolean handleIntent(Intent settings) {
        return false;
    }

    @Override
    public final boolean showOn(Activity activity) {
        return false;
    }

    @Override
    public final void release() {
        ItemListMessage providerConfig = this.getProviderConfig();
        if (providerConfig != null) {
            boolean isValue5 = false;
            if (providerConfig.valueCase == 5) {
                isValue5 = true;
            }
            if (isValue5 && this.sdk != null) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(providerConfig.getValue5().first, this.application);
                this.sdk.getSettings().setMuted(providerConfig.getValue5().second);
                this.sdk.getSettings().setLocationCollectionEnabled(providerConfig.getValue5().third);
            }

        }
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.APPLOVIN;
    }

    /**
     * With no provider config, sdk stays null and every ad built by load receives that null SDK.
     */
    private void init() {
        ItemListMessage providerConfig = this.getProviderConfig();
        if (providerConfig == null) {
            Objects.toString(MideVex.AdsProvider.APPLOVIN);
        }
        else {
            boolean isValue5 = false;
            if (providerConfig.valueCase == 5) {
                isValue5 = true;
            }
            // A config without case 5 gets an empty flag message, so getValue5() below returns an
            // object holding default values.
            if (!isValue5) {
                TripleFlagMessage tag = new TripleFlagMessage();
                providerConfig.valueCase = 5;
                providerConfig.value = tag;
            }
            AppLovinSdkSettings settings = new AppLovinSdkSettings(this.application);
            settings.setMuted(providerConfig.getValue5().second);
            settings.setLocationCollectionEnabled(providerConfig.getValue5().third);
            settings.setVerboseLogging(false);
            // The config name is passed as the SDK key. getInstance can return null, in which case
            // mediation setup and initialization are skipped.
            this.sdk = AppLovinSdk.getInstance(providerConfig.name, settings, this.application);
            if (this.sdk != null) {
                this.sdk.setMediationProvider("max");
                this.sdk.initializeSdk(new SdkInitListener());
            }
        }
    }
}
