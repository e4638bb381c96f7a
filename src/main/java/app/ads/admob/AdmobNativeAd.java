/*
 * Loads an AdMob native ad at construction and renders it in a NativeTemplateView whose layout
 * comes from the placement settings. The constructor reads the template type and then builds an
 * AdLoader with a loaded listener and an AdListener. When the ad loads, the template view is
 * created and bound to it, and the base class saves the response data, attaches revenue tracking
 * and notifies the loader. The AdListener reports load failures and forwards clicks, closes and
 * impressions to the dispatcher.
 */
package app.ads.admob;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.AdItem;

import app.proto.messages.Envelope;
import app.proto.messages.ItemEntry;
import app.proto.messages.ModeValue;
import app.proto.messages.RootMessage;

import templates.NativeTemplateView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.lorvavel.vitiaz.R;

import java.util.UUID;

public final class AdmobNativeAd extends AdmobAd implements AdItem {
    public final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    public final AdListener adListener;
    /**
     * Created only when an ad loads; while it is null, getAdsView returns an empty FrameLayout.
     */
    public NativeTemplateView templateView;
    /**
     * Set from the request in load; while true, getAdsView returns null.
     */
    public boolean hidden = false;

    // 1 selects the small template, anything else the medium one
    public int templateType = 2;

    public AdmobNativeAd(Context context, UUID uuid, ItemEntry itemEntry, Envelope envelope, int requestId, WaterfallAdsLoader.LoaderHandler loaderHandler, long timeoutMillis) {
        super(context, uuid, itemEntry, envelope, requestId, loaderHandler, timeoutMillis);
        this.nativeAdLoadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                AdmobNativeAd.this.templateView = new NativeTemplateView(AdmobNativeAd.this.context);
                // The layout is chosen when the ad arrives, using templateType as the constructor
                // set it.
                AdmobNativeAd.this.templateView.setTemplateViewLayoutResource(AdmobNativeAd.this.templateType == 1 ? R.layout.gnt_small_template_view : R.layout.gnt_medium_template_view);
                AdmobNativeAd.this.templateView.setNativeAd(nativeAd);
                // The response info is saved before onLoadSuccess so that the ad source is known
                // when the loader receives the ad.
                AdmobNativeAd.this.saveResponseInfo(nativeAd.getResponseInfo());
                nativeAd.setOnPaidEventListener(AdmobNativeAd.this.paidEventListener);
                AdmobNativeAd.this.onLoadSuccess();
            }
        };
        this.adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                AdmobNativeAd.this.eventDispatcher.onInteraction(null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdmobNativeAd.this.eventDispatcher.onDismiss();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdmobNativeAd.this.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                AdmobNativeAd.this.eventDispatcher.onShow();
            }
        };
        // A missing settings message or footer is replaced by a default, and the default footer is
        // written back into an existing message, so templateType then takes the default level of
        // ModeValue.
        RootMessage nativeConfig = envelope.getValue5();
        if (nativeConfig == null) {
            nativeConfig = new RootMessage();
        }
        if (nativeConfig.footer == null) {
            nativeConfig.footer = new ModeValue();
        }
        // Assigned before loadAd is called, so the loaded listener uses this value; any value
        // other than 1 gives the medium layout.
        templateType = nativeConfig.footer.level;
        String adUnitId = envelope.header.label;
        // The loader is not stored; the results come back only through the two listeners built
        // above.
        new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdLoadedListener).withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public final View getAdsView() {
        if (hidden)
            return null;
        View view = templateView;
        if (view == null) {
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
        // Only the native ad held by the template view is destroyed; when no ad has loaded,
        // nothing beyond the base cleanup happens.
        NativeTemplateView nativeTemplateView = templateView;
        if (nativeTemplateView != null) {
            nativeTemplateView.nativeAd.destroy();
        }
    }
}
