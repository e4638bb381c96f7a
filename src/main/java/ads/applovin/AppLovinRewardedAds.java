/*
 * Loads and shows an AppLovin MAX rewarded ad. Load results go to the waterfall loader, and
 * display, click, completion and reward events go to the inherited revenue tracker. The
 * constructor reads a FeatureSet from the settings envelope. Its options decide whether a start is
 * posted and whether a bid is prepared on load, and its own flags decide which interactions are
 * reported. load() supplies the reward callback, which onUserRewarded calls before logging a
 * reward_verify event.
 */
package ads.applovin;

import android.app.Activity;
import android.content.Context;

import ads.base.AbstractMideVex;
import ads.base.EventLogger;
import ads.AdLoaderListener;
import ads.base.AdsManager;

import app.proto.messages.Envelope;
import app.proto.messages.FeatureSet;
import app.proto.messages.FlagMessage;
import app.proto.messages.ItemEntry;
import app.proto.messages.MarkerMessage;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AppLovinRewardedAds extends AppLovinAd implements AdLoaderListener {
    public MaxRewardedAd rewardedAd;
    /**
     * The callbacks read rewardConfig and videoConfig, both declared below and assigned in the
     * constructor before loadAd.
     */
    public final MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
        @Override
        public void onAdLoaded(final MaxAd ad) {
            loadedAd = ad;
            applyRevenueInfo(ad);
            if (videoConfig.enabled) {
                // This uses the same scaling as the other formats: revenue 0.02 becomes 2000, with
                // anything past five decimals truncated.
                prepareBidding((int) (loadedAd.getRevenue() * 1E5));
            }
            deliverResult();
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            onLoadFailed(error.getCode(), error.getMessage());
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
            // Clicks and completed videos both report the action click_video_bar. Clicks are gated
            // by the verbose flag and completions by the compact flag.
            if (rewardConfig.verbose) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("action", "click_video_bar");
                revenueTracker.onInteraction(extra);
            }
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            revenueTracker.onDismiss();
        }

        @Override
        public void onRewardedVideoStarted(final MaxAd ad) {

        }

        @Override
        public void onRewardedVideoCompleted(final MaxAd ad) {
            if (rewardConfig.compact) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("action", "click_video_bar");
                revenueTracker.onInteraction(extra);
            }
        }

        @Override
        public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
            // rewardCallback is set only by load(). If load() has not run, the reward is still
            // logged below but no callback is made.
            if (rewardCallback != null) {
                reward.getAmount();
                reward.getLabel();
                rewardCallback.onVerify();
            }

            // The raw event is sent on every reward, whatever the active flag says; that flag
            // gates only the tracker interaction.
            EventLogger.EventBuilder event = new EventLogger.EventBuilder("event_ad_raw");
            EventLogger.log(AppLovinRewardedAds.this, event);
            event.put("raw_event_name", "reward_verify");
            event.put("reward_verify", Boolean.TRUE);
            event.send();
            if (rewardConfig.active) {
                Map<String, Object> extra = new HashMap<>();
                extra.put("action", "reward_verify");
                revenueTracker.onInteraction(extra);
            }
        }
    };
    public MaxAd loadedAd;
    public FeatureSet rewardConfig;
    public MideVexExtensions.RewardVerifyListener rewardCallback;
    public MarkerMessage videoConfig;

    public AppLovinRewardedAds(
            Context context, final Activity activity,
            final AppLovinSdk sdk, UUID adContainerId,
            ItemEntry loaderConfig, Envelope AppSettings, int sessionId,
            WaterfallAdsLoader.LoaderHandler waterfallHandler, long startTimestamp) {
        super(context, adContainerId, loaderConfig, AppSettings, sessionId, waterfallHandler, startTimestamp);
        // A null FeatureSet is replaced with a default that has an empty header. options is
        // defaulted separately, so videoConfig is never null.
        rewardConfig = AppSettings.getValue3();
        if (rewardConfig == null) {
            rewardConfig = new FeatureSet();
            rewardConfig.header = new FlagMessage();
        }
        if (rewardConfig.options == null) {
            rewardConfig.options = new MarkerMessage();
        }
        videoConfig = rewardConfig.options;
        if (videoConfig.enabled) {
            waterfallHandler.postStart();
        }

        String adUnitId = AppSettings.header.label;

        // When the context is not an activity, the placeholder activity is registered with
        // AbstractMideVex before the rewarded ad is obtained.
        if (!(context instanceof Activity)) {
            AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
        }
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, sdk, activity);
        rewardedAd.setListener(adListener);
        rewardedAd.setRevenueListener(revenueListenerField);
        rewardedAd.loadAd();
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    @Override
    public final void show(Activity activity) {
        AbstractMideVex.setTapjoyActivity(activity);
        AbstractMideVex.resumeIronSource(activity);
        // The ad is pointed at the showing activity before showAd, and the same activity is also
        // handed to AbstractMideVex's static hooks.
        MaxRewardedAd.updateActivity(activity);
        rewardedAd.showAd();
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> loadParams) {
        // The result of getRewardVerify is cast to RewardVerifyListener. A null result leaves
        // onUserRewarded logging the event without calling back.
        rewardCallback = (MideVexExtensions.RewardVerifyListener) loadParams.getRewardVerify();
    }
}
