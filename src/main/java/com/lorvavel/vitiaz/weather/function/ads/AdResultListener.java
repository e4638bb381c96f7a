/*
 * Ad callback that unwraps the loaded holder and passes only its AdItem to a Kotlin function. It
 * releases the holder when the activity is gone and ignores failures entirely.
 */
package com.lorvavel.vitiaz.weather.function.ads;

import android.app.Activity;

import com.zenralix.matrix.SystemInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import ads.AdItem;
import ads.AdsCallback;
import com.zenralix.midevex.AdsHolder;

public final class AdResultListener implements AdsCallback<AdItem> {
    public final Activity activity;
    public final Function1<AdItem, Unit> callback;

    public AdResultListener(Activity activity, Function1<? super AdItem, Unit> callback) {
        this.activity = activity;
        this.callback = (Function1<AdItem, Unit>) callback;
    }

    @Override // ads.AdsCallback
    public final void onLoaded(AdsHolder<AdItem> adsHolder) {
        // 页面已失效时释放广告
        if (!SystemInfo.isActivityAlive(this.activity)) {
            adsHolder.release();
            return;
        }
        // An empty holder is neither released nor reported; the callback runs only with a non-null
        // item.
        AdItem adItem = (AdItem) adsHolder.get();
        if (adItem != null) {
            Function1<AdItem, Unit> callback2 = this.callback;
            if (callback2 != null) {
                callback2.invoke(adItem);
            }
        }
    }

    @Override // ads.AdsCallback
    public final void onFailed() {
    }
}
