package com.zenralix.midevex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.base.PriceInfo;

import java.util.Map;

public interface AdsListener {

    /**
     * Reports failures of the whole request, apart from onAdFailed for a single ad.
     */
    interface RequestCallback {

        void onError(String msg);
        void onTimeout();
    }

    void onAdLoadStart();

    /**
     * 广告展示 (the ad was shown)
     *
     * @param ads 广告
     */
    void onAdReady(@NonNull MideVex ads);

    /**
     * 广告收益 (the ad was paid; priceInfo holds the revenue)
     *
     * @param ads 广告
     */
    void onAdFailed(@NonNull MideVex ads, PriceInfo priceInfo);

    /**
     * 广告事件回调 (click or reward)
     *
     * @param ads    广告
     * @param params 参数
     */
    void onAdEvent(@NonNull MideVex ads, @Nullable Map<String, Object> params);

    /**
     * RequestCallbackAdapter forwards these callbacks as messages to the loader's handler.
     */
    void setRequestCallback(@NonNull RequestCallback requestCallback);
}
