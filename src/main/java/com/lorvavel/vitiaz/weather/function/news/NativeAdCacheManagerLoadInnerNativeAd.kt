package com.lorvavel.vitiaz.weather.function.news

import ads.AdItem
import com.zenralix.midevex.AdsHolder

// Callback for NativeAdCacheManager's inner native ad loads; the result is ignored.
internal val NativeAdCacheManagerLoadInnerNativeAd = fun(
    it: AdsHolder<AdItem>?
) {
}
