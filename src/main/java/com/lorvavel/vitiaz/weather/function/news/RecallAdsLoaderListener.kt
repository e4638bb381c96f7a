package com.lorvavel.vitiaz.weather.function.news

import app.ads.AdLoaderListener
import app.ads.AdsCallback

class RecallAdsLoaderListener(private val manager: RecallAdsManager) :
    AdsCallback<AdLoaderListener> {
    override fun loadAds(holder: com.zenralix.midevex.a_2<AdLoaderListener>) {
        manager.loading = false
        manager.adsLoader = holder
        manager.notifyAdLoadSuccess()
    }

    override fun notifyAdsFinished() {
        manager.loading = false
        val callbacks: ArrayList<RecallAdsCallback> = manager.openAdsCallbacks
        for (callback in callbacks) {
            callback.onAdsFinished()
        }
    }
}
