/*
 * Loads one rewarded video through TopOn at construction and routes its callbacks. Load results go
 * to onLoadResult, play start to onShown, play end to the reward verify listener, and close and
 * click to the dispatcher. show plays the loaded video on the given activity.
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;

import ads.AdLoaderListener;

import app.proto.messages.Envelope;
import app.proto.messages.FeatureSet;
import app.proto.messages.FlagMessage;
import app.proto.messages.ItemEntry;
import app.proto.messages.ToggleMessage;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;
import java.util.UUID;

/**
* TopOn reward video ad
 *
* @see TopOnProvider
* @see MideVex.AdsType#REWARD_VIDEO
*/
public final class TopOnRewardVideoAd extends TopOnBaseAd implements AdLoaderListener {

    /**
     * Defaulted in the constructor, so config and config.extras are never null after it.
     */
    public FeatureSet config;
    public ATRewardVideoAd rewardAd;
    /**
     * Set by load from params.getRewardVerify(); if load is never called it stays null, and play
     * end is then ignored.
     */
    public MideVexExtensions.RewardVerifyListener extras;

    public TopOnRewardVideoAd(Context context, Activity placeholderActivity, UUID uuid, ItemEntry page, final Envelope envelope, int delay, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, uuid, page, envelope);
        this.loaderHandler = handler;
        this.requestId = delay;
        this.timeoutMillis = timeout;

        final ATRewardVideoExListener rewardVideoListener = new ATRewardVideoExListener() {

            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onDeeplinkCallback(boolean isSuccess) {

            }

            @Override
            public void onRewardedVideoAdLoaded() {
                onLoadResult(null);
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                onLoadResult(adError);
            }

            // Play start is what reports the show and the revenue for this ad type.
            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                onShown(entity);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                // Play end is the only event that triggers reward verification.
                if (extras != null) {
                    extras.onVerify();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                callbackHolder.onDismiss();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                callbackHolder.onInteraction(null);
            }
        };

        // When value3 is absent, a fresh FeatureSet with a FlagMessage header stands in; a missing
        // extras is filled in either way, so the enabled check cannot hit null.
        config = envelope.getValue3();
        if (config == null) {
            config = new FeatureSet();
            config.header = new FlagMessage();
        }
        if (config.extras == null) {
            config.extras = new ToggleMessage();
        }

        // postStart is posted before rewardAd.load is called.
        if (config.extras.enabled) {
            handler.postStart();
        }

        String placementId = envelope.header.label;
        // Built on the placeholder activity; the context argument goes only to the base class.
        rewardAd = new ATRewardVideoAd(placeholderActivity, placementId);
        rewardAd.setAdListener(rewardVideoListener);
        rewardAd.load();
    }

    @Override
    public void show(Activity activity) {
        rewardAd.show(activity);
    }

    @Override
    public void onBidStart() {

    }

    @Override
    public void onBidResult() {

    }

    @Override
    public void load(AdsRequestParams<? extends MideVex> params) {
        HashMap registered = MideVexExtensions.registeredClasses;
        // Cast to RewardVerifyListener; a verify object of any other type throws
        // ClassCastException here.
        extras = (MideVexExtensions.RewardVerifyListener) params.getRewardVerify();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (rewardAd != null) {
            rewardAd = null;
        }
    }

}
