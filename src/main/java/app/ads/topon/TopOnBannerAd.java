/*
 * Loads one banner through the TopOn SDK as soon as it is constructed and reports the outcome to
 * the waterfall handler through the shared onLoadResult. The SDK listener maps the loaded and
 * failed callbacks to that single report, show to onShown, and click and close to the dispatcher;
 * refresh and loading-phase callbacks are ignored. getAdsView hands out the banner view, or an
 * empty frame once destroy has released it, unless load has set the flag from params.isFragment().
 */
package app.ads.topon;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdItem;

import app.proto.messages.EnabledFlag;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.WrapperMessage;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.UUID;

/**
 * TopOn banner ad
 *
 * @see TopOnProvider
 * @see MideVex.AdsType#BANNER_EXPRESS
 */
public final class TopOnBannerAd extends TopOnBaseAd implements AdItem {

    /**
     * Created in the constructor on the placeholder activity rather than on the passed context;
     * set to null by destroy.
     */
    public ATBannerView bannerView;
    /**
     * Set only by load, from params.isFragment(); when true, getAdsView returns null instead of a
     * view.
     */
    public boolean loaded = false;

    /**
     * The fields read by onLoadResult are assigned before loading starts, so any callback from
     * loadAd finds the handler, request id and cache lifetime already in place.
     */
    public TopOnBannerAd(Context context, Activity placeholderActivity, UUID uuid, ItemEntry page,
                         final Envelope envelope, int size, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, uuid, page, envelope);
        this.loaderHandler = handler;
        this.requestId = size;
        this.timeoutMillis = timeout;

        ATBannerExListener listener = new ATBannerExListener() {
            @Override
            public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

            }

            @Override
            public void onDeeplinkCallback(boolean b) {

            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

            }

            @Override
            public void onBannerLoaded() {
                onLoadResult(null);
            }

            @Override
            public void onBannerFailed(AdError adError) {
                onLoadResult(adError);
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                callbackHolder.onInteraction(null);
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                onShown(entity);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {

            }

            @Override
            public void onShowLoadingStart(ATAdInfo adInfo) {

            }

            @Override
            public void onShowLoadingEnd(ATAdInfo adInfo) {

            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                callbackHolder.onDismiss();
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {

            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {

            }
        };

        // A missing wrapper or body is replaced by a fresh default, so the selected check below
        // cannot hit null.
        String placementId = envelope.header.label;
        WrapperMessage wrapper = envelope.getValue9();
        if (wrapper == null) {
            wrapper = new WrapperMessage();
        }
        if (wrapper.body == null) {
            wrapper.body = new EnabledFlag();
        }

        // When selected, postStart is posted before loadAd is called, so it precedes any load
        // callback.
        if (wrapper.body.selected) {
            handler.postStart();
        }

        bannerView = new ATBannerView(placeholderActivity);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(listener);
        bannerView.loadAd();
    }

    @Override
    public View getAdsView() {
        View view = null;
        // There are three outcomes: loaded true gives null; otherwise the live banner view is
        // returned, or, after destroy, a new empty FrameLayout on the constructor's context.
        if (!loaded) {
            view = bannerView;
            if (view == null) {
                view = new FrameLayout(context);
            }
        }
        return view;
    }

    @Override
    public void destroy() {
        // super.destroy clears the dispatcher's listener before the banner view is torn down;
        // nulling the field afterwards makes getAdsView fall back to an empty frame.
        super.destroy();
        ATBannerView bannerView = this.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public void onBidStart() {

    }

    @Override
    public void onBidResult() {

    }

    @Override
    public void load(AdsRequestParams<? extends MideVex> params) {
        this.loaded = params.isFragment();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

}
