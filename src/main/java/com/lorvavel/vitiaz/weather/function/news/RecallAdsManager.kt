/*
 * Provides one lazily created shared instance that holds an ad loader and a list of callbacks, and
 * each notify method forwards its event to every registered callback in order.
 */
package com.lorvavel.vitiaz.weather.function.news

import ads.AdLoaderListener
import com.zenralix.midevex.AdsHolder
import java.util.concurrent.CopyOnWriteArrayList

class RecallAdsManager {
    // 用于加载广告的组件
    var adsLoader: AdsHolder<AdLoaderListener>? = null

    var loading = false

    /**
     * The copy-on-write list lets callbacks be added or removed while a notify loop is iterating.
     */
    val openAdsCallbacks = CopyOnWriteArrayList<AdCallback>()

    companion object {
        val instance: RecallAdsManager by lazy {
            RecallAdsManager()
        }
    }

    fun isAdLoaded(): Boolean {
        // True only when a loader exists and is not empty.
        return adsLoader?.isEmpty?.not() ?: false
    }

    fun notifyAdClosed() {
        openAdsCallbacks.forEach {
            it.onAdClosed()
        }
    }

    fun notifyAdLoadSuccess() {
        openAdsCallbacks.forEach {
            it.onAdLoadSuccess()
        }
    }

    fun notifyAdShowFailed() {
        openAdsCallbacks.forEach {
            it.onAdFailed()
        }
    }
}
