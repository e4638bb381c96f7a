/*
 * Gates, loads and shows ads per page name, using a shared preference store named
 * "page_ads_control" for on/off rules and show intervals. Every entry point except recordAdsShown
 * checks isAdsEnabled first. The page's loader comes from AdsManager, and postFinish is called on
 * it, after a callback is set when the ad is to be shown. Callers learn the outcome only through
 * lambdas: onNoAds runs when nothing is shown or when a shown ad closes. recordAdsShown writes the
 * timestamp that isAdsEnabled later reads to hold a page back until its interval expires.
 */
package com.lorvavel.vitiaz.weather.function.ads

import ads.AdEventListener
import ads.AdItem
import ads.AdLoaderListener
import ads.AdsCallback
import ads.base.AdsManager
import android.app.Activity
import android.content.Context
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.AdsHolder
import com.lorvavel.vitiaz.weather.App
import app.clicks.AdLoadingDialogView
import prefs.PrefsManager
import prefs.multiprocess.MultiProcessPreferences

/**
 * 通用广告加载和显示工具类
 */
object AdsHelper {
    
    /**
     * 加载并显示广告
     * @param activity 当前Activity
     * @param pageName 页面名称，用于广告控制和加载
     * @param onNoAds 未显示广告或广告关闭后的回调（可选）
     * @param onAdsShown 广告显示后的回调（可选）
     */
    fun loadAndShowAds(
        activity: Activity,
        pageName: String?,
        onNoAds: (() -> Unit)? = null,
        onAdsShown: (() -> Unit)? = null
    ) {
        // Each early return calls onNoAds so the caller still continues its flow, whether ads are
        // off, the activity is gone or no loader exists.
        if (!isAdsEnabled(pageName)) {
            onNoAds?.invoke()
            return
        }

        if (!SystemInfo.isActivityAlive(activity)) {
            onNoAds?.invoke()
            return
        }
        
        val loader = AdsManager.getLoader<AdLoaderListener>(pageName)
        if (loader == null) {
            onNoAds?.invoke()
            return
        }

        // Only loaders that are not application-scoped are given the activity.
        if (!loader.isApplication()) {
            loader.setActivity(activity)
        }

        // The callback is set before postFinish so it is in place for the result of that request.
        loader.setCallback(object : AdsCallback<AdLoaderListener> {
            override fun onFailed() {
                onNoAds?.invoke()
            }

            override fun onLoaded(waterfallAdsHolder: AdsHolder<AdLoaderListener>) {
                // 重新检查Activity状态
                if (!SystemInfo.isActivityAlive(activity)) {
                    // Loading finishes later, so the activity may be gone by then. In that case
                    // the holder is released and nothing is shown.
                    waterfallAdsHolder.release()
                    onNoAds?.invoke()
                    return
                }

                val ad = waterfallAdsHolder.get()
                if (ad == null) {
                    onNoAds?.invoke()
                    return
                }

                // 设置广告事件监听
                ad.setCallback(object : AdEventListener {
                    override fun onAdShow() {
                        onAdsShown?.invoke()
                    }

                    // Closing an ad reuses onNoAds, so once an ad is shown, the caller's
                    // continuation runs only after the ad closes.
                    override fun onAdClose() {
                        onNoAds?.invoke()
                    }

                    override fun onAdClick() {

                    }
                })

                // 显示广告
                ad.show(activity)
            }
        })

        loader.postFinish()
    }
    
    /**
     * 检查广告是否启用（基于广告控制配置）
     */
    fun isAdsEnabled(pageName: String?, context: Context? = null): Boolean {
        // Rules are checked in order: a global key_disable flag, then a key_ads list of blocked
        // page names, then a per-page interval that blocks until it expires. A null pageName
        // builds the key "null_interval". A null context falls back to App.app.
        val prefs = PrefsManager.getInstance(context ?: App.app).getStore("page_ads_control")
        if (prefs.getBoolean("key_disable", false)) {
            return false
        }

        val disabledAdsList = prefs.getStringArray("key_ads", arrayOf())
        if (disabledAdsList.contains(pageName)) {
            return false
        }

        val interval = prefs.getTimeInterval("${pageName}_interval")
        if (interval != null && interval.isExpired().not()) {
            return false
        }

        return true
    }
    
    /**
     * 重置广告加载状态
     */
    fun resetAds(activity: Activity, adsPageName: String) {
        if (!isAdsEnabled(adsPageName)) {
            return
        }

        if (!SystemInfo.isActivityAlive(activity)) {
            return
        }
        
        // This calls clearSize and then postFinish with no callback set, so nothing is shown from
        // here.
        val loader = AdsManager.getLoader<AdItem>(adsPageName)
        loader?.apply {
            clearSize()
            postFinish()
        }
    }
    
    /**
     * 加载广告（不显示）
     */
    fun loadAds(pageName: String?) {
        if (!isAdsEnabled(pageName)) {
            return
        }
        
        val loader = AdsManager.getLoader<AdLoaderListener>(pageName)
        // No callback or activity is set here, so showing is left to later calls.
        loader?.postFinish()
    }

    /**
     * 刷新该页面的广告间隔记录
     */
    fun recordAdsShown(context: Context, pageName: String?) {
        // The cast throws ClassCastException if the store is not a MultiProcessPreferences. The
        // key matches the one isAdsEnabled reads, so this write starts the page's waiting
        // interval.
        val prefs = PrefsManager.getInstance(context).getStore("page_ads_control") as MultiProcessPreferences
        val editor = prefs.Editor()
        editor.addTimestamp("${pageName}_interval")
        editor.commit()
    }
    
    /**
     * 显示广告（基于字符串配置）
     */
    fun showAds(
        activity: Activity,
        pageName: String?,
        onFinished: (() -> Unit)? = null
    ) {
        // onFinished becomes onNoAds, so it runs on a skip, a failure, an empty load or an ad
        // close.
        loadAndShowAds(activity, pageName, onFinished)
    }
    
    /**
     * 显示独立广告页面广告（带加载状态）
     */
    fun showStandaloneAdsWithLoading(
        activity: Activity,
        pageName: String?,
        remarkFun: (() -> Unit)?,
        onAdsShown: (() -> Unit)? = null,
    ) {
        if (!isAdsEnabled(pageName)) {
            remarkFun?.invoke()
            return
        }

        if (!SystemInfo.isActivityAlive(activity)) {
            remarkFun?.invoke()
            return
        }

        // The dialog is dismissed only inside the onNoAds lambda. It stays open until the load
        // fails, nothing is shown, or the shown ad closes.
        val adLoading = AdLoadingDialogView(activity)
        adLoading.show()

        loadAndShowAds(activity, pageName, {
            adLoading.dismiss()
            remarkFun?.invoke()
        }, onAdsShown)
    }
}
