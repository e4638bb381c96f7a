/*
 * Records the outcome of an ad load on the manager, and loading is reset on both outcomes. Success
 * stores the holder before notifyAdLoadSuccess runs. Failure notifies each open callback directly
 * and leaves adsLoader untouched.
 */
package com.lorvavel.vitiaz.weather.function.news

import ads.AdLoaderListener
import ads.AdsCallback
import com.zenralix.midevex.AdsHolder

class RecallAdsLoaderListener(private val manager: RecallAdsManager) :
    AdsCallback<AdLoaderListener> {
    override fun onLoaded(holder: AdsHolder<AdLoaderListener>) {
        manager.loading = false
        manager.adsLoader = holder
        manager.notifyAdLoadSuccess()
    }

    override fun onFailed() {
        manager.loading = false
        val callbacks = manager.openAdsCallbacks
        for (callback in callbacks) {
            callback.onAdFailed()
        }
    }
}
