package ads.analytics

import ads.base.PriceInfo
import com.zenralix.midevex.MideVex

/**
 * One ad event, run on the analytics executor: recorded in the local ads record (which the daily
 * limits count), then reported to the ad-report server.
 */
class ReportTask(
    val analytics: AdAnalytics,
    val ads: MideVex,
    val event: Int,
    val priceInfo: PriceInfo?
) : Runnable {
    override fun run() {
        AdAnalytics.insertRecord(analytics, ads, event)
        AdAnalytics.sendReport(analytics, ads, event, priceInfo)
    }
}
