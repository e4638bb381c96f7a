package com.lorvavel.vitiaz.weather.function.ads;

import android.app.Activity;

import com.zenralix.matrix.SystemInfo;

import kotlin.Unit;

import callback.Callback2;

import ads.AdItem;
import ads.AdsCallback;

public final class AdResultListener implements AdsCallback<AdItem> {
    public final Activity activity;
    public final Callback2<AdItem, Unit> callback;

    public AdResultListener(Activity activity, Callback2<? super AdItem, Unit> callback) {
        this.activity = activity;
        this.callback = (Callback2<AdItem, Unit>) callback;
    }

    @Override // ads.AdsCallback
    public final void onLoaded(com.zenralix.midevex.a_2<AdItem> adsHolder) {
        // 页面已失效时释放广告
        if (!SystemInfo.isActivityAlive(this.activity)) {
            ((com.zenralix.midevex.loader.a_2) adsHolder).b();
            // The callback is not invoked on this path.
            return;
        }
        // Only a non-null item reaches the callback; an empty holder is dropped without notice.
        AdItem adItem = (AdItem) ((com.zenralix.midevex.loader.a_2) adsHolder).get();
        if (adItem != null) {
            Callback2<AdItem, Unit> callback2 = this.callback;
            if (callback2 != null) {
                callback2.invoke(adItem);
            }
        }
    }

    /**
     * Failures are ignored, so the callback runs only when an item arrived.
     */
    @Override // ads.AdsCallback
    public final void onFailed() {
    }
}
