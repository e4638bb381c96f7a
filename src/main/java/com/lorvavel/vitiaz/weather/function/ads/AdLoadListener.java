package com.lorvavel.vitiaz.weather.function.ads;

import android.app.Activity;

import com.zenralix.matrix.SystemInfo;

import kotlin.Unit;

import callback.Callback2;

import ads.AdItem;
import ads.AdsCallback;

public final class AdLoadListener implements AdsCallback<AdItem> {
    public final Callback2<com.zenralix.midevex.a_2<AdItem>, Unit> callback;
    public final Activity activity;

    public AdLoadListener(Callback2<? super com.zenralix.midevex.a_2<AdItem>, Unit> callback, Activity activity) {
        // The unchecked cast drops the wildcard so invoke can take the holder; the callback must
        // accept a_2<AdItem>.
        this.callback = (Callback2<com.zenralix.midevex.a_2<AdItem>, Unit>) (Callback2) callback;
        this.activity = activity;
    }

    @Override // ads.AdsCallback
    public final void onLoaded(com.zenralix.midevex.a_2<AdItem> adsHolder) {
        // 页面已失效时释放广告
        if (!SystemInfo.isActivityAlive(this.activity)) {
            ((com.zenralix.midevex.loader.a_2) adsHolder).b();
            // The callback is not invoked on this path.
            return;
        }
        Callback2<com.zenralix.midevex.a_2<AdItem>, Unit> callback2 = this.callback;
        if (callback2 != null) {
            // The callback receives the holder itself, not the item; a null callback is skipped.
            callback2.invoke(adsHolder);
        }
    }

    @Override // ads.AdsCallback
    public final void onFailed() {
        Callback2<com.zenralix.midevex.a_2<AdItem>, Unit> callback2 = this.callback;
        if (callback2 != null) {
            // Failure is reported as null, so the callback must handle a null holder.
            callback2.invoke(null);
        }
    }
}
