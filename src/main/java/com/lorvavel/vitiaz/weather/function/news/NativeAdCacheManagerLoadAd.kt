package com.lorvavel.vitiaz.weather.function.news

import kotlinx.coroutines.CoroutineScope

// Coroutine body of NativeAdCacheManager's loadAd; it throws before doing any work.
internal val loadAd: suspend CoroutineScope.() -> Unit = {
    throw NullPointerException()
}
