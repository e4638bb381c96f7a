/*
 * Loads and shows a MAX banner inside a FrameLayout. The constructor reads bidding and
 * auto-refresh flags from the loader config, builds the MaxAdView, wires the revenue and ad
 * listeners, and starts loading. onAdLoaded records revenue, optionally prepares a bid, and
 * delivers the ad. getAdsView later puts the banner into its container and counts the first attach
 * to a window as the impression.
 */
package ads.applovin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdItem;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.matrix.SystemInfo;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import app.proto.messages.DualFlagMessage;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.WrapperMessage;

import java.util.UUID;

public final class AppLovinBannerAd extends AppLovinAd implements AdItem, View.OnAttachStateChangeListener {
    public MaxAdView adView;
    public FrameLayout container;
    public final MaxAdViewAdListener listener;
    /**
     * Set by load when the request comes from a fragment; while it is true, getAdsView returns
     * null.
     */
    public boolean hidden;
    /**
     * Makes sure the impression is reported only on the first window attach.
     */
    public boolean attached;
    public MaxAd ad;
    /**
     * first enables bidding and second enables auto-refresh; missing config yields a message with
     * default values.
     */
    public DualFlagMessage config;

    public AppLovinBannerAd(Context context, AppLovinSdk sdk, UUID uid, ItemEntry itemEntry, Envelope loaderConfig, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler, long expireTimeMillis) {
        super(context, uid, itemEntry, loaderConfig, requestId, loaderHandler, expireTimeMillis);
        this.hidden = false;
        this.attached = false;
        this.listener = new MaxAdViewAdListener() {
            @Override
            public final void onAdClicked(MaxAd ad) {
                AppLovinBannerAd.this.revenueTracker.onInteraction(null);
            }

            @Override
            public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is reported to the tracker as a dismissal.
                AppLovinBannerAd.this.revenueTracker.onDismiss();
            }

            @Override
            public final void onAdLoadFailed(String adUnitId, MaxError error) {
                AppLovinBannerAd.this.onLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public final void onAdCollapsed(MaxAd ad) {
            }

            @Override
            public final void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public final void onAdExpanded(MaxAd ad) {
            }

            @Override
            public final void onAdHidden(MaxAd ad) {
            }

            @Override
            public final void onAdLoaded(MaxAd loadedAd) {
                AppLovinBannerAd.this.ad = loadedAd;
                applyRevenueInfo(loadedAd);
                if (config.first) {
                    prepareBidding((int) (ad.getRevenue() * 100000));
                }
                deliverResult();
            }
        };
        // The header label is used as the MAX ad unit id.
        String adUnitId = loaderConfig.header.label;
        WrapperMessage wrapper = loaderConfig.getValue9();
        if (wrapper == null) {
            wrapper = new WrapperMessage();
            wrapper.flags = new DualFlagMessage();
        }
        if (wrapper.flags == null) {
            wrapper.flags = new DualFlagMessage();
        }

        this.config = wrapper.flags;
        // In bidding mode the loader is told the request started before loadAd runs.
        if (this.config.first) {
            loaderHandler.postStart();
        }

        this.container = new FrameLayout(context);
        this.adView = new MaxAdView(adUnitId, sdk, context);
        this.adView.setRevenueListener(this.revenueListenerField);
        this.adView.setListener(this.listener);
        if (this.config.second) {
            this.adView.startAutoRefresh();
        } else {
            this.adView.stopAutoRefresh();
        }

        // Must come after both listeners are set, or early load and revenue callbacks would be
        // lost.
        this.adView.loadAd();
    }

    @Override  
    public final void destroy() {
        super.destroy();
        // The base destroy clears the tracker listener first; adView is nulled so getAdsView stops
        // adding it.
        if (this.adView != null) {
            this.adView.destroy();
            this.adView = null;
        }
    }

    @Override
    public final void onBidResult() {

    }

    @Override
    public final void onBidStart() {

    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        if (!this.attached) {
            this.attached = true;
            this.revenueTracker.onShow();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final View getAdsView() {
        View v = null;
        // The banner is added only while it has no parent, so repeated calls reuse the same
        // container and register the attach listener once. Its width matches the parent and its
        // height is the ad's reported height in dp converted to pixels.
        if(!this.hidden) {
            if (this.container == null) {
                this.container = new FrameLayout(this.context);
            }

            if (this.adView != null && this.adView.getParent() == null) {
                this.container.addView(this.adView, new FrameLayout.LayoutParams(-1, SystemInfo.dpToPx(this.context, this.ad.getSize().getHeight())));
                this.container.addOnAttachStateChangeListener(this);
            }

            v = this.container;
        }

        return v;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> params) {
        // Only the fragment flag is taken from the request.
        this.hidden = params.isFragment();
    }
}
