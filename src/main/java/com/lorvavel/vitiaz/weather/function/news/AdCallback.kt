package com.lorvavel.vitiaz.weather.function.news

/** What RecallAdsManager tells the pages waiting for its "hotspot" interstitial (TrampolineActivity). */
interface AdCallback {
    fun onAdClick()
    fun onAdShow()
    fun onAdClosed()
    fun onAdFailed()
    fun onAdLoadSuccess()
}
