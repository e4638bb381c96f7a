/*
 * Loads a TradPlus native ad and renders it into a FrameLayout the host puts on screen. The
 * constructor checks an envelope flag to tell the loader the load began, creates the container and
 * starts the SDK load; the listener copies revenue and network details and reports the result
 * through the base class. load records whether the request comes from a fragment, and getAdsView
 * hands out the container. The first time the container is attached to a window the ad is rendered
 * into it with a fixed layout, and the SDK's impression callback then sends the show and paid
 * events.
 */
package midevex.tradplus;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import ads.base.AbstractMideVex;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.lorvavel.vitiaz.R;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import app.proto.messages.ActiveMessage;
import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.RootMessage;

import java.util.UUID;

import ads.AdItem;

public final class TradPlusNativeAd extends BaseTradPlusAd
        implements AdItem, View.OnAttachStateChangeListener {
    public boolean hidden = false;
    public boolean viewAttached = false;
    /**
     * Assigned once in the constructor, before the load starts.
     */
    public final TPNative nativeAd;
    /**
     * Created before the load so the same container can be handed out whether or not the ad has
     * arrived.
     */
    public FrameLayout adContainer;

    public final NativeAdListener nativeListener = new NativeAdListener() {

        // TradPlus 素材广告加载成功后，SDK回调用户，此时用户可获取素材进行渲染
        @Override
        public void onNativeAdLoaded(TPBaseAd tpBaseAd) {
            setRevenue(tpBaseAd.getRevenuePrecise());
            sourceName = tpBaseAd.getNetWorkName();
            sourceId = tpBaseAd.getNetworkFormatId();
            networkId = tpBaseAd.getNetworkUnitId();
            onLoadComplete();
        }

        // TradPlus 素材开始展示，SDK回调用户曝光
        @Override
        public void onNativeAdImpression(TPBaseAd tpBaseAd) {
            callback.onShow();
            callback.onPaid(priceInfo);
        }

        // TradPlus 素材广告的点击回调
        @Override
        public void onNativeAdClicked(TPBaseAd tpBaseAd) {
            callback.onInteraction(null);
        }

        // TradPlus 素材广告加载失败回调
        @Override
        public void onNativeAdFailed(TPAdError tpAdError) {
            onLoadError(tpAdError.getErrorCode(), tpAdError.getErrorMsg());
        }
    };

    public TradPlusNativeAd(Context context, UUID traceId, ItemEntry itemEntry,
                            Envelope envelope, int offerIdx, WaterfallAdsLoader.LoaderHandler handler, long timeout) {
        super(context, traceId, itemEntry, envelope);
        this.loaderHandler = handler;
        this.requestId = offerIdx;
        this.timeoutMillis = timeout;

        RootMessage root = envelope.getValue5();
        // A missing message or extra is replaced with a default, so the flag read below falls back
        // to its default value.
        if (root == null) {
            root = new RootMessage();
        }
        if (root.extra == null) {
            root.extra = new ActiveMessage();
        }

        final String placementId = envelope.header.label;

        if (root.extra.enabled) {
            // Only signals the start of loading; the SDK load runs regardless.
            handler.postStart();
        }

        adContainer = new FrameLayout(context);
        nativeAd = new TPNative(context, placementId);
        nativeAd.setAdListener(nativeListener);

        //Load ad image material/personalized ad material
        nativeAd.loadAd();
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> params) {
        // A fragment request makes getAdsView return null.
        hidden = params.isFragment();
    }

    @Override
    public final View getAdsView() {
        if (hidden) {
            return null;
        }
        if (adContainer == null) {
            // A null container yields an empty layout so callers still receive a view.
            return new FrameLayout(context);
        }
        // the native ad is rendered into the container once it is attached
        adContainer.addOnAttachStateChangeListener(this);
        return adContainer;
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
        if (nativeAd != null) {
            nativeAd.onDestroy();
        }
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // The container must be in a window before showAd fills it; viewAttached stops a second
        // render after the container is detached and reattached.
        if (!viewAttached) {
            viewAttached = true;
            //Binding View with ad materials
            nativeAd.showAd(adContainer, R.layout.tp_native_ad_list_item);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {

    }
}
