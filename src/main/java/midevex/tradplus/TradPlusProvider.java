/*
 * Plugs TradPlus into the ads manager. The constructor checks the adapter version, registers
 * reward verification and initialises the SDK from the provider config, in that order. load maps
 * each supported ads type to its TradPlus ad class. Each new ad object starts its own SDK load and
 * reports back through the waterfall handler, so load only creates it and returns true;
 * unsupported types return false. showOn and handleIntent do nothing and return false.
 */
package midevex.tradplus;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import ads.base.AdsManager;
import ads.base.AdsStrategy;

import com.zenralix.midevex.TradPlusAdapter;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.tradplus.ads.open.TradPlusSdk;

import app.proto.messages.ItemEntry;
import app.proto.messages.Envelope;
import app.proto.messages.ItemListMessage;

import java.util.Objects;
import java.util.UUID;

public final class TradPlusProvider extends AdsStrategy {

    public TradPlusProvider(AdsManager adsManager) {
        super(adsManager);

        // Runs first so a mismatched adapter throws before any SDK call.
        checkSdkVersion();
        MideVexExtensions.registerRewardVerify();
        initSdk();
    }

    public static void checkSdkVersion() {
        // Only one exact adapter version string passes; any other value, including null, makes the
        // constructor throw an AssertionError.
        if (!TextUtils.equals("9.5.0.1", TradPlusAdapter.getVersion())) {
            throw new AssertionError(
                    "MideVex not support tradplus ad SDK(" + TradPlusAdapter.getVersion() + ")");
        }
    }

    public final void initSdk() {
        ItemListMessage config = getProviderConfig();
        // Without a provider config the SDK is not initialised and the method returns quietly.
        if (null == config) {
            Objects.toString(MideVex.AdsProvider.TRADPLUS);
            return;
        }
        // The config's name field is passed to the SDK init with the application.
        TradPlusSdk.initSdk(application, config.name);
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override
    public final boolean load(MideVex.AdsType adsType, AdsRequestParams<?> params, Envelope envelope,
                                int index, WaterfallAdsLoader.LoaderHandler handler) {
        switch (adsType) {
            case REWARD_VIDEO: {
                // Each case looks up the cache lifetime for TradPlus and the requested type; it
                // becomes the ad's timeoutMillis, counted from load completion.
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.REWARD_VIDEO);
                // The new object is not stored here; it reports itself to the loader through
                // handler when the SDK answers.
                new TradPlusRewardAd(parent.application, params.getUuid(), params.getPage(), envelope, index,
                        handler, timeout);
                return true;
            }
            case BANNER_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.BANNER_EXPRESS);
                Application application = parent.application;
                UUID uuid = params.getUuid();
                ItemEntry itemEntry = params.getPage();
                params.getSize();
                new TradPlusBannerAd(application, uuid, itemEntry, envelope, index,
                        handler, timeout);
                return true;
            }
            case NATIVE_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.NATIVE_EXPRESS);
                Application application = parent.application;
                UUID uuid = params.getUuid();
                ItemEntry itemEntry = params.getPage();
                params.getSize();
                new TradPlusNativeAd(application, uuid, itemEntry, envelope, index,
                        handler, timeout);
                return true;
            }
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, adsType);
                // Interstitials use the application for application-scoped requests and the
                // request's activity otherwise; the other types use the application.
                final ContextWrapper cx = params.isApplication() ? parent.application : params.getActivity();
                new TradPlusInterstitialAd(cx, adsType, params.getUuid(), params.getPage(), envelope, index,
                        handler, timeout);
                return true;
            }
        }
        // Types without a TradPlus class are declined so the waterfall can move on.
        return false;
    }

    @Override
    public final boolean showOn(Activity activity) {
        return false;
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        return false;
    }
}
