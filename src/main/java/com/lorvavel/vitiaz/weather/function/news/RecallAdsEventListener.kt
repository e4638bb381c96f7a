/*
 * Relays ad clicks and shows to every callback in the manager's openAdsCallbacks, and drops the
 * held ad loader on close.
 */
package com.lorvavel.vitiaz.weather.function.news

import ads.AdEventListener

class RecallAdsEventListener(private val manager: RecallAdsManager) : AdEventListener {
    override fun onAdClick() {
        val callbacks = manager.openAdsCallbacks
        for (callback: AdCallback in callbacks) {
            callback.onAdClick()
        }
    }

    override fun onAdClose() {
        // Cleared before notifyAdClosed runs, so anything it calls already sees no loader.
        manager.adsLoader = null
        manager.notifyAdClosed()
    }

    override fun onAdShow() {
        val callbacks = manager.openAdsCallbacks
        for (callback in callbacks) {
            callback.onAdShow()
        }
    }
}
