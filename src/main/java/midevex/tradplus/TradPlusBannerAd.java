/*
 * Loads a TradPlus banner for the waterfall and turns it into a view on demand. The constructor
 * reads one envelope flag to decide whether to tell the loader the load began, then starts the SDK
 * load with auto-show off; the listener fills the shared revenue and network fields and reports
 * the result through the base class. load records whether the request comes from a fragment, which
 * hides the view. getAdsView shows the banner, and its first attachment to a window fires the show
 * and paid events, because onAdImpression does nothing.
 */
package midevex.tradplus;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ads.base.AbstractMideVex;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

import app.proto.messages.FlagMessage2;
import app.proto.messages.ItemEntry;
import app.proto.messages.Envelope;
import app.proto.messages.WrapperMessage;

import java.util.UUID;

import ads.AdItem;

public final class TradPlusBannerAd extends BaseTradPlusAd
        implements AdItem, View.OnAttachStateChangeListener {
    public boolean hidden = false;
    public boolean viewAttached = false;
    public TPBanner bannerAd;

    public final BannerAdListener bannerListener = new BannerAdListener() {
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
        }

        @Override
        public void onAdClicked(TPBaseAd tpBaseAd) {
            callback.onInteraction(null);
        }

        @Override
        public void onAdLoadFailed(TPAdError tpAdError) {
            onLoadError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
        }

        @Override
        public void onAdAutoDisappear(TPBaseAd tpBaseAd) {
            callback.onDismiss();
        }
    };

    public TradPlusBannerAd(Context context, UUID traceId, ItemEntry itemEntry, Envelope envelope,
                            int offerIdx, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, traceId, itemEntry, envelope);
        this.loaderHandler = handler;
        this.requestId = offerIdx;
        this.timeoutMillis = timeout;
        WrapperMessage wrapper = envelope.getValue9();
        // A missing message or footer is replaced with a default, so the flag read below takes the
        // default's value instead of throwing.
        if (wrapper == null) {
            wrapper = new WrapperMessage();
        }
        if (wrapper.footer == null) {
            wrapper.footer = new FlagMessage2();
        }
        final String placementId = envelope.header.label;

        if (wrapper.footer.enabled) {
            // Only signals that loading started; the load runs whether or not the flag is set.
            handler.postStart();
        }

        bannerAd = new TPBanner(context);
        bannerAd.setAdListener(bannerListener);
        // Auto-show is off so the banner renders only when getBannerView calls showAd.
        bannerAd.closeAutoShow();
        bannerAd.loadAd(placementId);
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> params) {
        // A fragment request makes getAdsView return null.
        hidden = params.isFragment();
    }

    @Override
    public final View getAdsView() {
        return hidden ? null : getBannerView();
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void destroy() {
        super.destroy();
        if (bannerAd != null) {
            bannerAd.onDestroy();
            bannerAd = null;
        }
    }

    public final View getBannerView() {
        if (bannerAd == null) {
            // After destroy an empty container stands in, so callers still receive a view.
            return new FrameLayout(context);
        }
        bannerAd.showAd();
        // Each call registers this listener again; the viewAttached flag keeps the show events to
        // one.
        bannerAd.addOnAttachStateChangeListener(this);
        return bannerAd;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // The first attach counts as the impression: onShow, then onPaid with the price from
        // setRevenue; later reattachments report nothing.
        if (!viewAttached) {
            viewAttached = true;
            callback.onShow();
            callback.onPaid(priceInfo);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }
}
