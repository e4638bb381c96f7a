/*
 * Creates TopOn ad objects for the waterfall and sets up the TopOn SDK. Construction checks the
 * adapter version, registers reward verification and initialises the SDK from the provider config.
 * load builds one ad per request for the four supported types. Each ad starts loading in its own
 * constructor and reports back through the handler, so nothing is kept here. showOn and
 * handleIntent always return false, and release does nothing.
 */
package app.ads.topon;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import ads.base.AdsManager;
import ads.base.AdsStrategy;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ItemListMessage;
import app.proto.messages.TextMessage;

import com.anythink.core.api.ATSDK;
import com.zenralix.midevex.TopOnAdapter;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

/**
 * Provides ads from TopOn source
 * <p>
 *     TopOnProvider creates TopOn banner, native, interstitial and reward video ads.
 * </p>
 *
 * @see ads.base.AdsStrategy
 * @see MideVex.AdsType
 * @see MideVex.AdsProvider#TOPON
 */
public final class TopOnProvider extends AdsStrategy {

    public TopOnProvider(AdsManager parent) {
        super(parent);
        // checkVersion runs first, so a mismatched adapter throws before the SDK is initialised.
        checkVersion();
        HashMap registered = MideVexExtensions.registeredClasses;
        MideVexExtensions.registerRewardVerify();
        initSdk();
    }

    /**
     * Requires the adapter's reported version to equal the exact string below; any other value,
     * including null, throws AssertionError instead of returning.
     */
    public static void checkVersion() {
        if (!TextUtils.equals("5.9.98", TopOnAdapter.getVersion())) {
            throw new AssertionError("MideVex not support topOn ad SDK(" + TopOnAdapter.getVersion() + ")");
        }
    }

    @Override
    public boolean load(MideVex.AdsType type, AdsRequestParams<?> param, final Envelope envelope, int delay, final WaterfallAdsLoader.LoaderHandler handler) {
        // Returns true once an ad object has been created for a supported type, and false for any
        // other type; true does not mean the load succeeded.
        switch (type) {
            case BANNER_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.BANNER_EXPRESS);
                Application application = parent.application;
                Activity placeholderActivity = parent.placeholderActivity;
                UUID uuid = param.getUuid();
                ItemEntry page = param.getPage();
                param.getSize();
                // The ad is not stored here; on success it passes itself to the handler through
                // postLoaded.
                new TopOnBannerAd(application, placeholderActivity, uuid, page, envelope, delay, handler, timeout);
                return true;
            }
            case NATIVE_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.NATIVE_EXPRESS);
                Application application = parent.application;
                Activity placeholderActivity = parent.placeholderActivity;
                UUID uuid = param.getUuid();
                ItemEntry page = param.getPage();
                param.getSize();
                new TopOnNativeAd(application, placeholderActivity, uuid, page, envelope, delay, handler, timeout);
                return true;
            }
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TOPON, type);
                // Application-scoped requests use the Application and others use the request's
                // activity; both are ContextWrappers, hence the declared type.
                ContextWrapper context = param.isApplication() ? parent.application : param.getActivity();
                new TopOnInterstitialAd(context, parent.placeholderActivity, type, param.getUuid(), param.getPage(), envelope, delay, handler, timeout);
                return true;
            }
            case REWARD_VIDEO: {
                long timeout = parent.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.REWARD_VIDEO);
                new TopOnRewardVideoAd(parent.application, parent.placeholderActivity, param.getUuid(), param.getPage(), envelope, delay, handler, timeout);
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public boolean showOn(Activity activity) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public void release() {
    }

    public final void initSdk() {
        // Without a provider config, or when its value is not case 6, the method returns and the
        // SDK stays uninitialised.
        ItemListMessage item = getProviderConfig();
        if (item == null) {
            Objects.toString(MideVex.AdsProvider.TOPON);
            return;
        }
        TextMessage token = null;
        // value case 6 carries a TextMessage
        switch (item.valueCase) {
            case 6: {
                token = (TextMessage) item.value;
                break;
            }
        }
        if (token == null) {
            Objects.toString(MideVex.AdsProvider.TOPON);
            return;
        }
        // integrationChecking runs before init; the config's name and the token text are then
        // passed to ATSDK.init.
        ATSDK.integrationChecking(application);
        ATSDK.init(application, item.name, token.text);
    }

}
