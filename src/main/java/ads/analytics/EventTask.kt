package ads.analytics

import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.zennorel.boost.junkcleaner.tracker.TrackerAdAnalytics
import com.zennorel.boost.junkcleaner.tracker.ZeusTracker
import com.zennorel.boost.junkcleaner.tracker.ZeusTrackerAdHelper
import com.google.firebase.analytics.FirebaseAnalytics
import report.TrackEvent
import java.util.HashMap
import java.util.Objects
import kotlinx.coroutines.d0_2

/**
 * Runs on the main thread, posted from sendReport for each event in a successful report response.
 */
class EventTask(val owner: AdAnalytics, val event: TrackEvent) : Runnable {
    override fun run() {
        val eventName = event.eventName
        val channel = event.channel
        val params = event.params
        val extras: MutableMap<String, Any?> = HashMap()
        for (kv in params) {
            extras[kv.key] = kv.value
        }
        // The owner must be a TrackerAdAnalytics; any other subclass makes this cast throw.
        Objects.requireNonNull(owner as TrackerAdAnalytics)
        // Channel names match exactly and case-sensitively. Unknown channels are ignored.
        if (TextUtils.equals("firebase", channel)) {
            // Each channel requires its delegate to be set and throws NullPointerException when it
            // is null.
            Objects.requireNonNull(ZeusTrackerAdHelper.firebaseDelegate)
            val bundle = Bundle()
            for (key in extras.keys) {
                d0_2.x(bundle, key, extras[key])
            }
            val instance = FirebaseAnalytics.getInstance(ZeusTracker.getContext())
            instance.logEvent(eventName, bundle)
        } else if (TextUtils.equals("facebook", channel)) {
            Objects.requireNonNull(ZeusTrackerAdHelper.facebookDelegate)
            val bundle = Bundle()
            for (key in extras.keys) {
                d0_2.x(bundle, key, extras[key])
            }
        } else if (TextUtils.equals("appsflyer", channel)) {
            Objects.requireNonNull(ZeusTrackerAdHelper.appsFlyerDelegate)
            AppsFlyerLib.getInstance().logEvent(ZeusTracker.getContext(), eventName, extras)
        }
    }
}
