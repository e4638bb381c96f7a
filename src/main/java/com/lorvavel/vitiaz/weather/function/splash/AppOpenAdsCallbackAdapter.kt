/*
 * Relays ad show, click and failure events to every callback in the manager's openAdCallbacks
 * list; on close it first clears the manager's loadedAd, then calls notifyAdClosed.
 */
package com.lorvavel.vitiaz.weather.function.splash

import ads.AdEventListener

class AppOpenAdsCallbackAdapter(@JvmField val manager: AppOpenAdsManager) : AdEventListener {
    override fun onAdShow() {
        val callbacks = manager.openAdCallbacks
        callbacks.forEach { it.onAdShow() }
    }

    override fun onAdClick() {
        manager.openAdCallbacks.forEach { it.onAdClick() }
    }

    fun onAdFailed() {
        val callbacks = manager.openAdCallbacks
        callbacks.forEach { it.onAdFailed() }
    }

    override fun onAdClose() {
        manager.loadedAd = null
        manager.notifyAdClosed()
    }
}
