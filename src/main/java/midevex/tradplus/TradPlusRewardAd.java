/*
 * Loads a TradPlus rewarded video for the waterfall and shows it on an activity. The constructor
 * fills in default reward settings from the envelope, optionally tells the loader the load began,
 * and starts the SDK load. The listener reports the load result through the base class and
 * forwards impression, click and close events to callback. load stores the request's reward verify
 * listener, which onReward calls before sending a "reward_verify" interaction event, so load must
 * run before the reward arrives for verification to happen.
 */
package midevex.tradplus;

import android.app.Activity;
import android.content.Context;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import ads.base.AbstractMideVex;

import app.proto.messages.EnabledMessage;
import app.proto.messages.Envelope;
import app.proto.messages.FeatureSet;
import app.proto.messages.FlagMessage;
import app.proto.messages.ItemEntry;

import java.util.HashMap;
import java.util.UUID;

import ads.AdLoaderListener;
import ads.base.AdsManager;

public final class TradPlusRewardAd extends BaseTradPlusAd
        implements AdLoaderListener {
    /**
     * Read from the envelope, with its header and trailer replaced by defaults when missing; only
     * trailer.enabled is read here.
     */
    public FeatureSet rewardConfig;
    public TPReward rewardAd;
    public MideVexExtensions.RewardVerifyListener adExtras;

    public TradPlusRewardAd(Context context, UUID traceId, ItemEntry itemEntry,
                            Envelope envelope, int offerIdx, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, traceId, itemEntry, envelope);
        this.loaderHandler = handler;
        this.requestId = offerIdx;
        this.timeoutMillis = timeout;
        final RewardAdListener rewardListener = new RewardAdListener() {
            @Override
            public void onAdError(TPAdError tpAdError) {
                // Any error is passed on as a load failure; once the loader has been answered it
                // has no effect.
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
                // A playback error is reported as a dismiss, the same as onAdClosed.
                callback.onDismiss();
            }

            @Override
            public void onAdVideoStart(TPBaseAd tpBaseAd) {
            }

            @Override
            public void onAdVideoEnd(TPBaseAd tpBaseAd) {
            }

            @Override
            public void onReward(TPBaseAd tpBaseAd) {
                // When load supplied a verify listener, it is told first; the reward event follows.
                if (adExtras != null) {
                    adExtras.onVerify();
                }
                // The event carries only the action key; a plain click passes null instead.
                HashMap<String, Object> event = new HashMap<>();
                event.put("action", "reward_verify");
                callback.onInteraction(event);
            }
        };
        rewardConfig = envelope.getValue3();
        // Defaults keep the trailer flag readable when the envelope lacks these messages.
        rewardConfig = rewardConfig != null ? rewardConfig : new FeatureSet();
        rewardConfig.header = rewardConfig.header != null ? rewardConfig.header : new FlagMessage();
        rewardConfig.trailer =
                rewardConfig.trailer != null ? rewardConfig.trailer : new EnabledMessage();

        final String placementId = envelope.header.label;

        if (rewardConfig.trailer.enabled) {
            // Only signals the start of loading; the SDK load below runs either way.
            handler.postStart();
        }

        if (!(context instanceof Activity)) {
            // With a non-activity context, a placeholder activity from AdsManager is registered
            // before the SDK object is built.
            AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
        }

        rewardAd = new TPReward(context, placementId);
        rewardAd.setAdListener(rewardListener);
        rewardAd.loadAd();
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> params) {
        // A null verify object leaves adExtras null and onReward skips verification; an object of
        // another type makes the cast throw ClassCastException.
        adExtras = ((MideVexExtensions.RewardVerifyListener) params.getRewardVerify());
    }

    @Override
    public final void show(Activity activity) {
        if (rewardAd != null) {
            // The showing activity replaces any placeholder registered during the load.
            AbstractMideVex.setTapjoyActivity(activity);
            AbstractMideVex.resumeIronSource(activity);
            rewardAd.showAd(activity, "");
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (rewardAd != null) {
            rewardAd.onDestroy();
            rewardAd = null;
        }
    }
}
