/*
 * Loads an AdMob banner as soon as it is constructed and reports the outcome through the shared
 * AdmobAd paths. The constructor picks a size, builds an AdView for the unit id taken from the
 * envelope header and starts the request. The adListener then saves the response data, attaches
 * the revenue listener and notifies the loader, and later forwards clicks, impressions and closes
 * to the dispatcher. getAdsView hands out the AdView unless load has marked the request as a
 * fragment.
 */
package app.ads.admob;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdItem;

import ads.base.EventLogger;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.UUID;

public final class AdmobBannerAd extends AdmobAd implements AdItem {

    /**
     * Set from the request in load; while true, getAdsView returns null.
     */
    public boolean hidden = false;
    public AdView adView;

    public AdmobBannerAd(Context context, UUID uuid, ItemEntry itemEntry, Size size, Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler, long timeoutMillis) {
        super(context, uuid, itemEntry, envelope, requestId, loaderHandler, timeoutMillis);
        String adUnitId = envelope.header.label;
        int width = size.getWidth();
        int adWidth;
        // A width of -1 means the full screen width
        if (width == -1) {
            DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            // Only the width of the display is used; the height in pixels is ignored.
            adWidth = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels).getWidth();
        } else {
            adWidth = size.getWidth();
        }
        int adWidthDp = EventLogger.pxToDp(this.context, adWidth);
        // A non-positive height gives -1, which keeps the anchored adaptive size; a positive
        // height replaces it with a fixed size. Example: a width of 1080 px with a height of 0
        // gives an adaptive banner that is pxToDp(1080) dp wide.
        int adHeightDp = size.getHeight() > 0 ? EventLogger.pxToDp(this.context, size.getHeight()) : -1;
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidthDp);
        if (adHeightDp > 0) {
            adSize = new AdSize(adWidthDp, adHeightDp);
        }
        AdView adView = new AdView(this.context);
        this.adView = adView;
        adView.setAdSize(adSize);
        this.adView.setAdUnitId(adUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is attached before loadAd so that the load result reaches this object.
        this.adView.setAdListener(this.adListener);
        this.adView.loadAd(adRequest);
    }

    /**
     * Although it is declared after the constructor, this field is initialized before the
     * constructor body runs, so it is already set when the constructor attaches it.
     */
    public final AdListener adListener = new AdListener() {
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            AdmobBannerAd.this.eventDispatcher.onInteraction(null);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            AdmobBannerAd.this.eventDispatcher.onDismiss();
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AdmobBannerAd.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
        }

        @Override
        public void onAdImpression() {
            super.onAdImpression();
            AdmobBannerAd.this.eventDispatcher.onShow();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            AdmobBannerAd admobBannerAd = AdmobBannerAd.this;
            // The response info is saved before onLoadSuccess so that getProvider and
            // addPriceParams can see the ad source once the loader handles the ad.
            admobBannerAd.saveResponseInfo(admobBannerAd.adView.getResponseInfo());
            AdmobBannerAd admobBannerAd2 = AdmobBannerAd.this;
            admobBannerAd2.adView.setOnPaidEventListener(admobBannerAd2.paidEventListener);
            AdmobBannerAd.this.onLoadSuccess();
        }
    };

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public final View getAdsView() {
        if (hidden)
            return null;
        View view = adView;
        if (view == null) {
            // Without an AdView, for example after destroy, an empty FrameLayout is returned
            // instead of null.
            view = new FrameLayout(context);
        }
        return view;
    }

    @Override
    public final void load(AdsRequestParams<? extends MideVex> adsRequestParams) {
        // Only records whether the request is a fragment; the SDK request was already sent from
        // the constructor.
        hidden = adsRequestParams.isFragment();
    }

    @Override
    public final void destroy() {
        super.destroy();
        AdView adView = this.adView;
        if (adView != null) {
            // The listener is cleared before the view is destroyed so that no callback reaches
            // this object afterwards; nulling adView makes getAdsView return the placeholder.
            adView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }
}
