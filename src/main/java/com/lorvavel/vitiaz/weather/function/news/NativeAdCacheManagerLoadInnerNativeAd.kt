package com.lorvavel.vitiaz.weather.function.news

import adsdk.NativeAds
import com.zenralix.midevex.a_2

// Callback for NativeAdCacheManager's inner native ad loads; the result is ignored.
internal val NativeAdCacheManagerLoadInnerNativeAd = fun(
    it: a_2<NativeAds>?
) {
}
