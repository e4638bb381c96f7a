/*
 * Records ad lifecycle events from MideVex ads, reports them to a remote endpoint, and decides
 * whether new ad requests may go ahead based on VPN state and daily show and click limits. The
 * inner AdEventListener turns ad callbacks into local event codes (0 ready, 1 click, 2 failed with
 * price, 3 reward verified) and passes them to enqueue, which queues a ReportTask on a
 * single-thread executor. sendReport builds each request, sends it along with earlier failed ones,
 * and posts every event the server returns to the main thread as an EventTask. Daily limits are
 * counted by queryCount against the analytics content provider that insertRecord writes to. Flags
 * in the shared "analytics" preference store turn the limits, the VPN ban and the Firebase and
 * Facebook revenue logging on or off.
 */
package ads.analytics

import android.app.Application
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import ads.base.PriceInfo
import com.zennorel.boost.junkcleaner.tracker.AppContextHolder
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenralix.attribute.AttributionStore
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.AdsListener
import com.zenralix.midevex.MideVex
import com.zenralix.midevex.MideVex.AdsType
import config.AppConfig
import config.AppConstants
import core.HttpClient
import config.ConfigStore
import prefs.PrefsManager
import prefs.multiprocess.MultiProcessPreferences
import report.AdReportRequest
import report.AdReportRequest.AdReportParam
import report.AdReportResponse
import report.PaidInfo
import sdk.FacebookSdkHelper
import java.io.IOException
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class AdAnalytics(app: Application) {
    companion object {
        /**
         * Reports whether traffic goes through a VPN. From API 23 only the active network is
         * checked; on older releases every known network is scanned, and a VPN transport on any of
         * them counts. The flag is OR-ed as an int and tested on its lowest bit.
         */
        fun isVpnConnected(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isVpnConnected = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork: Network? = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        isVpnConnected =
                            isVpnConnected or if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                1
                            } else {
                                0
                            }
                    }
                }
            } else {
                val allNetworks = connectivityManager.allNetworks
                for (network in allNetworks) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    if (networkCapabilities != null) {
                        isVpnConnected =
                            isVpnConnected or if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                1
                            } else {
                                0
                            }
                    }
                }
            }
            return isVpnConnected and 1 != 0
        }

        /**
         * Probes for optional SDK classes before they are touched, so the Firebase and Facebook
         * paths are skipped when that SDK is absent instead of failing to link. Any Throwable,
         * linkage errors included, counts as absent.
         */
        fun classExists(name: String): Boolean {
            return try {
                Class.forName(name)
                true
            } catch (e: Throwable) {
                false
            }
        }

        /**
         * The authority is "<packageName>.midevex_analytics", the same provider that queryCount
         * reads. The uuid, adsType, event and timeStamp columns are what the daily limit queries
         * filter on.
         */
        fun insertRecord(analytics: AdAnalytics, ads: MideVex, event: Int) {
            val uri = Uri.Builder().scheme("content")
                .authority(String.format(Locale.ROOT, "%1\$s.midevex_analytics", analytics.app.packageName))
                .build()
            val contentValues = ContentValues()
            contentValues.put("uuid", ads.uuid.toString())
            contentValues.put("adsType", ads.adsType.value)
            contentValues.put("price", ads.position)
            contentValues.put("event", event)
            contentValues.put("adsProvider", ads.provider.value)
            // Wall-clock time is stored because todayRange also returns wall-clock bounds, so the
            // limit queries can select today's rows.
            contentValues.put("timeStamp", System.currentTimeMillis())
            analytics.app.contentResolver.insert(uri, contentValues)
        }

        /**
         * Events outside 0–3 leave eventType unset by this method.
         */
        fun sendReport(
            analytics: AdAnalytics,
            ads: MideVex,
            event: Int,
            priceInfo: PriceInfo?
        ) {
            val param = AdReportRequest()
            // Local event codes map to the report's event types
            if (event == 0) {
                param.eventType = 1
            } else if (event == 1) {
                param.eventType = 2
            } else if (event == 3) {
                param.eventType = 3
            } else if (event == 2) {
                param.eventType = 4
            }
            if (priceInfo != null) {
                val paidInfo = PaidInfo()
                paidInfo.currency = priceInfo.currency
                paidInfo.price = priceInfo.price
                paidInfo.precisionType = priceInfo.precisionType
                param.paidInfo = paidInfo
            }
            // A missing uuid is sent as the literal text "null" rather than left out.
            param.uuid = ads.uuid?.toString() ?: "null"
            param.position = ads.position
            param.placementId = ads.placementId
            param.adUnitId = ads.adUnitId
            param.providerId = ads.provider.value
            param.adsType = ads.adsType.name
            param.sourceProvider = ads.sourceProvider.name
            // This is time since boot, not wall-clock time, so values cannot be compared across
            // reboots.
            param.timestamp = SystemClock.elapsedRealtime()
            param.advertisingId = SystemInfo.getAdvertisingId(analytics.app)
            val params: MutableMap<String, String?> = HashMap()

            // Only attribution fields end up in params; with no stored attribution the request
            // carries an empty params array.
            val attributionData = AttributionStore.load(AppContextHolder.context)
            val attributionParam: MutableMap<String, String>? = let {
                var map: MutableMap<String, String>? = null
                if (attributionData != null) {
                    map = mutableMapOf(
                        "mediaSource" to attributionData.mediaSource,
                        "adSiteId" to attributionData.adSiteId,
                        "adPlanId" to attributionData.adPlanId,
                        "adCampaignId" to attributionData.adCampaignId,
                        "adCreativeId" to attributionData.adCreativeId
                    )
                }
                map
            }
            if (attributionParam != null && attributionParam.size > 0) {
                params.putAll(attributionParam)
            }

            // Each map entry becomes one key/value pair in the request's params array.
            val paramList: MutableList<AdReportParam> = ArrayList()
            for ((key, value) in params) {
                val toUpload = AdReportParam()
                toUpload.key = key
                toUpload.value = value
                paramList.add(toUpload)
            }
            param.params = paramList.toTypedArray<AdReportParam?>()

            // The new request joins the backlog, the backlog is copied and cleared, and each
            // copied request is posted in order. Only an IOException puts a request back for the
            // next call; a response that is not successful is dropped, and any other exception
            // leaves this method and ends the loop.
            analytics.pendingReports.add(param)
            val requestList: MutableList<AdReportRequest> = ArrayList<AdReportRequest>()
            requestList.addAll(analytics.pendingReports)
            analytics.pendingReports.clear()
            for (request in requestList) {
                try {
                    // The endpoint depends on the "key_channel" constant; every other channel uses
                    // the URL held by AppContextHolder.
                    val result =
                        HttpClient.post(
                            analytics.app,
                            if (TextUtils.equals(AppConstants.values["key_channel"] as String?, "B0")) {
                                "https://adreport.example/tool-api/ad-report"
                            } else {
                                AppContextHolder.reportUrl
                            },
                            request,
                            AdReportResponse::class.java
                        )
                    if (result.isSuccess) {
                        // Each event the server returns runs on the main thread as its own
                        // EventTask.
                        result.data?.events?.forEach {
                            analytics.mainHandler.post(EventTask(analytics, it))
                        }
                    }
                } catch (e: IOException) {
                    // Failed reports are kept and retried with the next one
                    analytics.pendingReports.add(request)
                }
            }
        }

        /**
         * Returns the start and end of the current local day in epoch milliseconds. Example: at
         * 15:30 local time the range is that day's 00:00:00.000 to 23:59:59.999. The limit queries
         * use it with BETWEEN, which includes both ends.
         */
        fun todayRange(): LongArray {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getDefault()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val from = calendar.timeInMillis
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return longArrayOf(
                from, calendar.timeInMillis
            )
        }

        /**
         * Reports never run on the caller's thread; the ReportTask waits its turn on executor.
         */
        fun enqueue(
            analytics: AdAnalytics,
            ads: MideVex,
            event: Int,
            priceInfo: PriceInfo?
        ) {
            analytics.executor.execute(ReportTask(analytics, ads, event, priceInfo))
        }
    }

    val app: Application = app
    /**
     * The same authority insertRecord builds; queryCount uses it to reach the analytics provider.
     */
    val authority: String = String.format(Locale.ROOT, "%1\$s.midevex_analytics", app.packageName)
    /**
     * Holds the switches and limits read by the listener, which casts it to
     * MultiProcessPreferences, so the store returned must be of that type or those casts throw.
     */
    val config: ConfigStore = PrefsManager.getInstance(app).getStore("analytics")
    val listener = AdEventListener()
    /**
     * Used to post EventTask runs to the main thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Core size 0 and maximum 1 with an unbounded queue: one worker thread starts on demand, tasks
     * run one at a time in submission order, and the worker exits as soon as it is idle because
     * keep-alive is 0.
     */
    val executor = ThreadPoolExecutor(0, 1, 0, TimeUnit.NANOSECONDS, LinkedBlockingQueue())
    /**
     * Requests whose post threw an IOException, kept until the next sendReport sends them again.
     * The list is not synchronized, so calls to sendReport must not overlap.
     */
    val pendingReports: MutableList<AdReportRequest> = ArrayList<AdReportRequest>()

    inner class AdEventListener : AdsListener {
        override fun onAdLoadStart() {}

        // Every ready ad is reported as event 0. The rest logs a one-time "ad_after_24h" event the
        // first time a "recall" placement becomes ready at least 24 hours (86,400,000 ms) after
        // install.
        override fun onAdReady(ads: MideVex) {
            enqueue(this@AdAnalytics, ads, 0, null)
            val prefs = config as MultiProcessPreferences
            if (!prefs.getBoolean("key_has_log_ad_after_24h", false)) {
                val currentTimeMillis = System.currentTimeMillis()
                AppConfig.init(app)
                if (currentTimeMillis - AppConfig.installTime >= 86400000 && ads != null) {
                    if (ads.placementId.startsWith("recall")) {
                        // The flag is saved before anything is logged, so the event is logged at
                        // most once, even if the logging below throws.
                        val edit = prefs.Editor()
                        edit.putBoolean("key_has_log_ad_after_24h", true)
                        edit.persist()
                        // Bit mask: value 1 enables Firebase and value 2 enables Facebook, so 3
                        // logs to both and 0 to neither.
                        val logPaidChannel = prefs.getInt("ad_paid_log_channel", 0)
                        if ((logPaidChannel and 1) != 0) {
                            if (classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
                                val analytics = FirebaseAnalytics.getInstance(app)
                                val bundle = Bundle()
                                if (ads.sourceProvider != null) {
                                    bundle.putString(
                                        "ad_provider",
                                        ads.sourceProvider.name
                                            .lowercase(Locale.getDefault())
                                    )
                                }
                                if (ads.provider != null) {
                                    bundle.putString(
                                        "ad_mediated_provider",
                                        ads.provider.name
                                    )
                                }
                                if (ads.adsType != null) {
                                    bundle.putString("ad_type", ads.adsType.name)
                                }
                                bundle.putString("ad_page_name", ads.placementId)
                                analytics.logEvent("ad_after_24h", bundle)
                            }
                        }
                        if ((logPaidChannel and 2) != 0) {
                            if (classExists("com.facebook.appevents.AppEventsLogger")) {
                                // Facebook gets the event only if its SDK reports ready at this
                                // moment; otherwise it never gets it, because the flag is already
                                // saved.
                                if (FacebookSdkHelper.isSdkReady()) {
                                    val logger = AppEventsLogger.newLogger(app)
                                    val bundle = Bundle()
                                    if (ads.sourceProvider != null) {
                                        bundle.putString(
                                            "ad_provider",
                                            ads.sourceProvider.name
                                                .lowercase(Locale.getDefault())
                                        )
                                    }
                                    if (ads.provider != null) {
                                        bundle.putString(
                                            "ad_mediated_provider",
                                            ads.provider.name
                                        )
                                    }
                                    if (ads.adsType != null) {
                                        bundle.putString("ad_type", ads.adsType.name)
                                    }
                                    bundle.putString("ad_page_name", ads.placementId)
                                    logger.logEvent("ad_after_24h", bundle)
                                }
                            }
                        }
                    }
                }
            }
        }

        // For reward videos the "action" extra picks the code. A lowercased action containing
        // "click" reports 1, one containing "reward_verify" reports 3, and a value that contains
        // both reports both. Reward videos without extras, and all other ad types, report every
        // event as a click (1).
        override fun onAdEvent(ads: MideVex, extra: MutableMap<String, Any>?) {
            if (ads.adsType == AdsType.REWARD_VIDEO && extra != null) {
                val action = extra["action"]
                val actionStr =
                    if (action is String) action.lowercase(Locale.ROOT) else null
                if (actionStr != null && actionStr.contains("click")) {
                    enqueue(this@AdAnalytics, ads, 1, null)
                }
                if (actionStr != null && actionStr.contains("reward_verify")) {
                    enqueue(this@AdAnalytics, ads, 3, null)
                }
            } else {
                enqueue(this@AdAnalytics, ads, 1, null)
            }
        }

        // Reported as event 2 with its price, and also logged as paid revenue to Firebase and
        // Facebook when the channel bits allow. priceInfo must be non-null whenever a channel is
        // enabled and sourceProvider is set.
        override fun onAdFailed(ads: MideVex, priceInfo: PriceInfo?) {
            enqueue(this@AdAnalytics, ads, 2, priceInfo)
            val prefs = config as MultiProcessPreferences
            val logPaidChannel = prefs.getInt("ad_paid_log_channel", 0)
            if ((logPaidChannel and 1) != 0) {
                if (classExists("com.google.firebase.analytics.FirebaseAnalytics")) {
                    if (ads != null && ads.sourceProvider != null) {
                        val analytics = FirebaseAnalytics.getInstance(app)
                        val bundle = Bundle()
                        bundle.putString(
                            "ad_platform",
                            ads.sourceProvider.name.lowercase(Locale.getDefault())
                        )
                        bundle.putString("currency", "USD")
                        // value = price / 100000 × factor, in USD. Example: price 250000 with
                        // factor 1.0 gives 2.5, and with factor 0.8 gives 2.0.
                        val factor = prefs.getDouble("ad_paid_factor_firebase")
                        bundle.putDouble("value", priceInfo!!.price / 100000.0 * factor)
                        bundle.putString("ad_source", priceInfo.label)
                        bundle.putString("ad_format", priceInfo.source)
                        bundle.putString("ad_unit_name", priceInfo.extra)
                        if (ads.adsType != null) {
                            bundle.putString("ad_type", ads.adsType.name)
                        }
                        if (ads.provider != null) {
                            bundle.putString(
                                "ad_mediated_provider",
                                ads.provider.name
                            )
                        }
                        // Milliseconds between install and this log call.
                        val currentTimeMillis = System.currentTimeMillis()
                        AppConfig.init(app)
                        bundle.putLong(
                            "ad_show_relative_time",
                            currentTimeMillis - AppConfig.installTime
                        )
                        // Maps the numeric precision to a label; any value outside 0–3 is sent as
                        // "Invalid".
                        bundle.putString(
                            "precisionType",
                            when (priceInfo.precisionType) {
                                0 -> "UNKNOWN"
                                1 -> "ESTIMATED"
                                2 -> "PUBLISHER_PROVIDED"
                                3 -> "PRECISE"
                                else -> "Invalid"
                            }
                        )
                        analytics.logEvent("ad_impression", bundle)
                    }
                }
            }
            if ((logPaidChannel and 2) != 0) {
                if (classExists("com.facebook.appevents.AppEventsLogger")) {
                    if (FacebookSdkHelper.isSdkReady() && ads != null && ads.sourceProvider != null) {
                        // Exceptions on this path are swallowed, so a Facebook error cannot break
                        // the callback; the Firebase path above is not wrapped.
                        try {
                            val logger = AppEventsLogger.newLogger(app)
                            val bundle = Bundle()
                            bundle.putString("fb_currency", "USD")
                            bundle.putString("ad_source", priceInfo!!.label)
                            if (ads.adsType != null) {
                                bundle.putString("ad_type", ads.adsType.name)
                            }
                            if (ads.provider != null) {
                                bundle.putString(
                                    "ad_mediated_provider",
                                    ads.provider.name
                                )
                            }
                            val currentTimeMillis = System.currentTimeMillis()
                            AppConfig.init(app)
                            bundle.putLong(
                                "ad_show_relative_time",
                                currentTimeMillis - AppConfig.installTime
                            )
                            // Same price formula as the Firebase path but with its own factor,
                            // passed as a BigDecimal together with the USD currency.
                            val factor = prefs.getDouble("ad_paid_factor_facebook")
                            val bigDecimal =
                                BigDecimal.valueOf(priceInfo.price / 100000.0 * factor)
                            val currency = Currency.getInstance("USD")
                            logger.i(bigDecimal, currency, bundle, false)
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        }

        // Decides whether an ad request may go ahead. It calls onError with a reason when blocked
        // and onTimeout otherwise. The checks run in order: the VPN ban, then the show limit, then
        // the click limit only if the show limit was not reached.
        override fun setRequestCallback(callback: AdsListener.RequestCallback) {
            var shouldBan = 0
            val prefs = config as MultiProcessPreferences

            // With "vpn_ban" set, a VPN connection blocks the request before any limit is counted.
            if (prefs.getBoolean("vpn_ban", false)) {
                val vpnConnected = isVpnConnected(app)
                if (vpnConnected) {
                    callback.onError("vpn connected")
                    return
                }
            }

            val msg = StringBuilder()

            // Daily show and click limits, counted from the local ads record
            if (prefs.getBoolean("enabled", false)) {
                val showLimit = prefs.getInt("ad_show_limit", 0)
                if (showLimit > 0) {
                    val def = intArrayOf(
                        AdsType.SPLASH.value,
                        AdsType.REWARD_VIDEO.value,
                        AdsType.FULLSCREEN_VIDEO.value,
                        AdsType.NATIVE_EXPRESS.value,
                        AdsType.DRAW_EXPRESS.value,
                        AdsType.INTERSTITIAL_EXPRESS.value,
                        AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                        AdsType.BANNER_EXPRESS.value
                    )
                    // The ad types to count come from preferences and fall back to the eight types
                    // listed; a stored empty array skips this limit.
                    val filter = prefs.getIntArray("ad_show_limit_ad_types", def)
                    if (filter != null && filter.isNotEmpty()) {
                        val queryText =
                            "SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)"
                        // Example: a filter of two types gives "adsType IN (?,?) AND event IN (?)"
                        // with args [t1, t2, "0", from, to], five arguments for five placeholders.
                        // Counting DISTINCT uuid makes repeated rows for one ad count once.
                        val sql = String.format(
                            queryText,
                            makePlaceholders(filter.size),
                            "?"
                        )
                        val args: MutableList<String> = ArrayList()
                        for (i in filter) {
                            args.add(i.toString())
                        }
                        // Event 0 is the ready code, so the show limit counts ads that became
                        // ready today.
                        args.add(0.toString())
                        val timestamp = todayRange()
                        args.add(timestamp[0].toString())
                        args.add(timestamp[1].toString())
                        val value: Int = queryCount(sql, args.toTypedArray())
                        if (value >= showLimit) {
                            msg.append("ad show count exceeds limit")
                            // Value 1 marks the show limit and value 2 below marks clicks; any set
                            // bit blocks the request.
                            shouldBan = shouldBan or (1 shl 0)
                        }
                    }
                }
                // Skipped once the show limit is reached, so msg never holds both messages.
                if (shouldBan == 0) {
                    val clickLimit = prefs.getInt("ad_click_limit", 0)
                    if (clickLimit > 0) {
                        val def = intArrayOf(
                            AdsType.SPLASH.value,
                            AdsType.REWARD_VIDEO.value,
                            AdsType.FULLSCREEN_VIDEO.value,
                            AdsType.NATIVE_EXPRESS.value,
                            AdsType.DRAW_EXPRESS.value,
                            AdsType.INTERSTITIAL_EXPRESS.value,
                            AdsType.EXT_INTERSTITIAL_EXPRESS.value,
                            AdsType.BANNER_EXPRESS.value
                        )
                        val filter = prefs.getIntArray("ad_click_limit_ad_types", def)
                        if (filter != null && filter.isNotEmpty()) {
                            val queryText =
                                "SELECT COUNT(1) FROM (SELECT DISTINCT uuid FROM adsRecord WHERE adsType IN (%s) AND event IN (%s) AND timeStamp BETWEEN ? AND ?)"
                            val sql = String.format(
                                queryText,
                                makePlaceholders(filter.size),
                                "?"
                            )
                            val args: MutableList<String> = ArrayList()
                            for (i in filter) {
                                args.add(i.toString())
                            }
                            // Event 1 is the click code sent from onAdEvent.
                            args.add(1.toString())
                            val timestamp = todayRange()
                            args.add(timestamp[0].toString())
                            args.add(timestamp[1].toString())
                            val clicks: Int = queryCount(sql, args.toTypedArray())
                            if (clicks >= clickLimit) {
                                msg.append("ad click count exceeds limit")
                                shouldBan = shouldBan or (1 shl 1)
                            }
                        }
                    }
                }
            }

            if (shouldBan != 0) {
                callback.onError("$msg")
            } else {
                callback.onTimeout()
            }
        }
    }

    /**
     * Runs raw SQL through the provider's "query_raw" call, passing args as "selection_args", and
     * returns column 0 of the first row when it is an integer, otherwise 0. An unstable client
     * keeps a crash in the provider's process from ending this one. When no provider matches, the
     * client is null. Errors are printed and also give 0, so a failed query never reaches a limit.
     */
    fun queryCount(sql: String, args: Array<String>?): Int {
        val resolver = app.contentResolver
        val client: ContentProviderClient? = resolver.acquireUnstableContentProviderClient(authority)
        var result: Bundle? = null
        if (client != null) {
            try {
                result = client.call(
                    "query_raw",
                    sql,
                    if (args != null) (Bundle().apply {
                        this.putStringArray(
                            "selection_args",
                            args
                        )
                    }) else null
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Released in finally, so the provider connection is dropped even when call
                // throws.
                client.release()
            }
        }

        if (result != null) {
            // Each row is a QueryColumn carrying parallel types and values arrays; only the first
            // column of the first row is read.
            @Suppress("UNCHECKED_CAST")
            val rows = result.getParcelableArray("rows") as Array<QueryColumn?>?
            if (!rows.isNullOrEmpty() && rows[0] != null && rows[0]!!.types[0] == Cursor.FIELD_TYPE_INTEGER) {
                val r = rows[0]
                if (r!!.types[0] != Cursor.FIELD_TYPE_INTEGER) throw IllegalArgumentException("Field is not integer")
                return r.values[0] as Int
            }
        }

        return 0
    }

    /**
     * Joins len question marks with commas for an SQL IN list, so 3 gives "?,?,?"; the builder is
     * sized to exactly 2×len−1 characters. A len below 1 throws, which the limit checks avoid by
     * first testing that the filter is not empty.
     */
    fun makePlaceholders(len: Int): String {
        if (len < 1) {
            throw RuntimeException("No placeholders")
        } else {
            val sb = java.lang.StringBuilder(len * 2 - 1)
            sb.append("?")
            for (i in 1 until len) {
                sb.append(",?")
            }
            return sb.toString()
        }
    }
}
