package com.lorvavel.vitiaz.weather.function.news

import app.ads.AdEventListener

class RecallAdsEventListener(private val manager: RecallAdsManager) : AdEventListener {
    override fun notifyAdsReady() {
        val callbacks: ArrayList<RecallAdsCallback> = manager.openAdsCallbacks
        for (callback: RecallAdsCallback in callbacks) {
            callback.onAdsReady()
        }
    }

    override fun notifyAdsError() {
        manager.adsLoader = null
        manager.notifyAdClosed()
    }

    override fun onAdShow() {
        val callbacks: ArrayList<RecallAdsCallback> = manager.openAdsCallbacks
        for (callback in callbacks) {
            callback.onAdShow()
        }
    }
}
