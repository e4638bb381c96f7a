/*
 * Loads a rewarded ad through Google Mobile Ads as soon as the loader is constructed, using the
 * header label of the advert envelope as the ad unit id. The load result goes to onLoadFailed or
 * onLoadSuccess. show then attaches fullScreenCallback and rewardListener, which forward show,
 * dismiss, click and reward events to eventDispatcher. adConfig2 is filled with defaults in the
 * constructor, so the callbacks can read its flags without null checks. load(...) only records the
 * reward-verify listener and never starts a request.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ads.base.AbstractMideVex;
import ads.base.EventLogger;
import ads.AdLoaderListener;
import ads.base.AdsManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.Envelope;
import app.proto.messages.FeatureSet;
import app.proto.messages.FlagMessage;
import app.proto.messages.ItemEntry;

import java.util.HashMap;
import java.util.UUID;

public final class RewardVideoAdLoader extends AdmobAd implements AdLoaderListener {
    public RewardedAd rewardedAd;
    public MideVexExtensions.RewardVerifyListener rewardCallback;
    public FeatureSet adConfig2;

    public RewardVideoAdLoader(Context context, UUID adPlacementId, ItemEntry adParameters, Envelope advertData, int adPlacementRank, WaterfallAdsLoader.LoaderHandler loaderController, long loadTimeoutMillis) {
        super(context, adPlacementId, adParameters, advertData, adPlacementRank, loaderController, loadTimeoutMillis);
        // getValue3 may return null, and the header inside it may be null too; both get empty
        // defaults so later reads of verbose and active cannot throw.
        adConfig2 = advertData.getValue3();
        if (adConfig2 == null) {
            adConfig2 = new FeatureSet();
        }
        if (adConfig2.header == null) {
            adConfig2.header = new FlagMessage();
        }
        String adUnitId = advertData.header.label;
        // When the context is not an Activity, the placeholder activity held by AdsManager.manager
        // is registered through AbstractMideVex before the request is made.
        if (!(context instanceof Activity)) {
            AbstractMideVex.setTapjoyActivity(AdsManager.manager.placeholderActivity);
        }
        // Instance field initializers run right after the super call and before this body, so
        // loadCallback is already assigned when it is passed here.
        RewardedAd.load(context, adUnitId, new AdRequest.Builder().build(), loadCallback);
    }

    public final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            // Only the numeric code and the message of the LoadAdError are forwarded.
            onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            // The ad is stored before onLoadSuccess, so a show triggered by that success already
            // finds a non-null rewardedAd.
            RewardVideoAdLoader.this.rewardedAd = rewardedAd;
            saveResponseInfo(rewardedAd.getResponseInfo());
            RewardVideoAdLoader.this.rewardedAd.setOnPaidEventListener(paidEventListener);
            onLoadSuccess();
        }
    };

    /**
     * Dropping the reference makes any later show call a no-op.
     */
    @Override
    public final void destroy() {
        super.destroy();
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }

    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            eventDispatcher.onDismiss();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failure to show is reported as a dismiss, so the dispatcher gets the same end
            // event as after a normal close.
            eventDispatcher.onDismiss();
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            eventDispatcher.onShow();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            // Clicks are reported as a "click_video_bar" interaction only when the verbose flag is
            // set; otherwise only the superclass sees them.
            if (adConfig2.verbose) {
                HashMap<String, Object> event = new HashMap<>();
                event.put("action", "click_video_bar");
                eventDispatcher.onInteraction(event);
            }
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
        }
    };

    @Override
    public final void show(Activity activity) {
        // show silently does nothing if no ad has loaded yet or destroy has run.
        if (rewardedAd != null) {
            AbstractMideVex.resumeIronSource(activity);
            AbstractMideVex.setTapjoyActivity(activity);
            // The content callback is set before show so that the showed event is not missed.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            rewardedAd.show(activity, rewardListener);
        }
    }

    public final OnUserEarnedRewardListener rewardListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            // The verify listener comes from load(...), so it is called only if load ran with a
            // listener before the reward.
            if (rewardCallback != null) {
                rewardCallback.onVerify();
            }
            // The raw event builder is passed to EventLogger.log with this loader first, then gets
            // the reward fields and is sent.
            EventLogger.EventBuilder builder = new EventLogger.EventBuilder("event_ad_raw");
            EventLogger.log(RewardVideoAdLoader.this, builder);
            builder.put("raw_event_name", "reward_verify");
            builder.put("reward_verify", Boolean.TRUE);
            builder.send();
            // The reward interaction goes to the dispatcher only when the active flag is set,
            // while the raw log entry is always sent.
            if (adConfig2.active) {
                HashMap<String, Object> event = new HashMap<>();
                event.put("action", "reward_verify");
                eventDispatcher.onInteraction(event);
            }
        }
    };

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> requestParams) {
        // This cast assumes g() yields a MideVexExtensions.RewardVerifyListener or null. Any other type throws
        // ClassCastException.
        rewardCallback = (MideVexExtensions.RewardVerifyListener) requestParams.getRewardVerify();
    }
}
