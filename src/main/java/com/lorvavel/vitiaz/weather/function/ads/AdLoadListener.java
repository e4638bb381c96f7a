/*
 * Ad callback that hands the loaded holder to a Kotlin function, or releases the holder instead
 * when the host activity is no longer alive. On failure the same function is called with null, so
 * one callback handles both outcomes.
 */
package com.lorvavel.vitiaz.weather.function.ads;

import android.app.Activity;

import com.zenralix.matrix.SystemInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ads.AdItem;
import ads.AdsCallback;
import com.zenralix.midevex.AdsHolder;

public final class AdLoadListener implements AdsCallback<AdItem> {
    public final Function1<AdsHolder<AdItem>, Unit> callback;
    public final Activity activity;

    public AdLoadListener(Function1<? super AdsHolder<AdItem>, Unit> callback, Activity activity) {
        // The unchecked cast drops the wildcard so invoke can take the holder; the callback must
        // accept AdsHolder<AdItem>.
        this.callback = (Function1<AdsHolder<AdItem>, Unit>) (Function1) callback;
        // Kept only to check liveness on each load, so an ad that finishes after the page has
        // closed is freed instead of delivered.
        this.activity = activity;
    }

    @Override // ads.AdsCallback
    public final void onLoaded(AdsHolder<AdItem> adsHolder) {
        // 页面已失效时释放广告
        if (!SystemInfo.isActivityAlive(this.activity)) {
            adsHolder.release();
            return;
        }
        // A null callback means a holder loaded for a live activity is neither passed on nor
        // released.
        Function1<AdsHolder<AdItem>, Unit> callback2 = this.callback;
        if (callback2 != null) {
            callback2.invoke(adsHolder);
        }
    }

    @Override // ads.AdsCallback
    public final void onFailed() {
        Function1<AdsHolder<AdItem>, Unit> callback2 = this.callback;
        if (callback2 != null) {
            // Null is the failure signal, so the callback must accept a null holder.
            callback2.invoke(null);
        }
    }
}
