/*
 * Keeps one shared splash ad for the app. requestAd first checks the splash_standalone ads switch.
 * It then reuses a held non-empty ad, or starts a single waterfall load whose result is stored in
 * loadedAd. Load results are sent to every registered openAdCallbacks entry, and isLoading stops a
 * second load from starting while one is pending.
 */
package com.lorvavel.vitiaz.weather.function.splash

import ads.AdLoaderListener
import ads.AdsCallback
import ads.base.AdsManager
import com.zenralix.midevex.AdsHolder
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import java.util.concurrent.CopyOnWriteArrayList

class AppOpenAdsManager {

    var loadedAd: AdsHolder<AdLoaderListener>? = null
    var isLoading: Boolean = false

    /**
     * A copy-on-write list, so callbacks can be added or removed while a notify loop is iterating
     * over it.
     */
    val openAdCallbacks = CopyOnWriteArrayList<AdCallback>()

    companion object {
        val instance by lazy { AppOpenAdsManager() }
    }

    fun requestAd() {
        val isAdsEnabled = AdsHelper.isAdsEnabled(
            "splash_standalone",
            App.getInstance()
        )
        if (!isAdsEnabled) {
            return
        }

        // A held ad counts as an immediate success, and no new load is started.
        if (isAdAvailable()) {
            notifyLoadSuccess()
            return
        }

        // While a load is pending, this returns without notifying; callers get the result when the
        // pending load notifies.
        if (isLoading) return

        isLoading = true
        val adsLoader = AdsManager.getLoader<AdLoaderListener>("splash_standalone")
        if (adsLoader != null) {
            val waterfallLoader = adsLoader as WaterfallAdsLoader<AdLoaderListener>
            waterfallLoader.setCallback(object : AdsCallback<AdLoaderListener> {
                override fun onLoaded(adsHolder: AdsHolder<AdLoaderListener>) {
                    isLoading = false
                    loadedAd = adsHolder
                    notifyLoadSuccess()
                }

                override fun onFailed() {
                    isLoading = false
                    notifyLoadFailed()
                }
            })
            waterfallLoader.postFinish()
        } else {
            isLoading = false
            notifyLoadFailed()
        }
    }

    fun isAdAvailable(): Boolean {
        return loadedAd != null && loadedAd?.isEmpty() == false
    }

    fun notifyAdClosed() {
        for (callback in openAdCallbacks) {
            callback.onAdClosed()
        }
    }

    fun notifyLoadSuccess() {
        for (callback in openAdCallbacks) {
            callback.onAdLoadSuccess()
        }
    }

    fun notifyLoadFailed() {
        for (callback in openAdCallbacks) {
            callback.onAdFailed()
        }
    }
}
