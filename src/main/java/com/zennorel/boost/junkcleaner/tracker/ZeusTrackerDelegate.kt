package com.zennorel.boost.junkcleaner.tracker

import ads.analytics.AdAnalytics
import android.app.Application

/**
 * The app's ad analytics: its listener records and reports every ad event and checks the daily
 * limits before each load. One per process, created at start.
 */
class ZeusTrackerDelegate(app: Application) : AdAnalytics(app) {
    companion object {
        @JvmField
        var sInstance: ZeusTrackerDelegate? = null
    }
}
