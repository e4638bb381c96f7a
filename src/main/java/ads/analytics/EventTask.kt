/*
 * Forwards one server-returned TrackEvent to the analytics SDK named by its channel;
 * AdAnalytics.sendReport posts these tasks to the main thread. The event's key/value params are
 * copied into a map first. For "firebase" the map is turned into a Bundle by putBundleValue and
 * logged through FirebaseAnalytics, and for "appsflyer" it goes to AppsFlyer as it is. A channel
 * matching none of the three names does nothing.
 */
package ads.analytics

import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.zennorel.boost.junkcleaner.tracker.AppContextHolder
import com.zennorel.boost.junkcleaner.tracker.ZeusTrackerDelegate
import com.zennorel.boost.junkcleaner.tracker.appsFlyerTrack
import com.zennorel.boost.junkcleaner.tracker.facebookTrack
import com.zennorel.boost.junkcleaner.tracker.firebaseTrack
import com.google.firebase.analytics.FirebaseAnalytics
import report.TrackEvent
import java.util.HashMap
import java.util.Objects

class EventTask(val owner: AdAnalytics, val event: TrackEvent) : Runnable {
    override fun run() {
        val eventName = event.eventName
        val channel = event.channel
        val params = event.params
        val extras: MutableMap<String, Any?> = HashMap()
        // If a key repeats, the later param overwrites the earlier one.
        for (kv in params) {
            extras[kv.key] = kv.value
        }
        // The owner must be a ZeusTrackerDelegate; any other subclass makes this cast throw.
        Objects.requireNonNull(owner as ZeusTrackerDelegate)
        if (TextUtils.equals("firebase", channel)) {
            // Each branch throws a NullPointerException before logging if its tracker value is
            // null.
            Objects.requireNonNull(firebaseTrack)
            val bundle = Bundle()
            for (key in extras.keys) {
                putBundleValue(bundle, key, extras[key])
            }
            val instance = FirebaseAnalytics.getInstance(AppContextHolder.context)
            instance.logEvent(eventName, bundle)
        } else if (TextUtils.equals("facebook", channel)) {
            Objects.requireNonNull(facebookTrack)
            val bundle = Bundle()
            for (key in extras.keys) {
                putBundleValue(bundle, key, extras[key])
            }
        } else if (TextUtils.equals("appsflyer", channel)) {
            Objects.requireNonNull(appsFlyerTrack)
            AppsFlyerLib.getInstance().logEvent(AppContextHolder.context, eventName, extras)
        }
    }
}

/** Puts a value into the bundle under its own type; any other type goes in as text. */
private fun putBundleValue(bundle: Bundle, key: String, value: Any?) {
    when (value) {
        // A null value is still stored, so the key exists in the bundle with a null string.
        null -> bundle.putString(key, null)
        is String -> bundle.putString(key, value)
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Double -> bundle.putDouble(key, value)
        is Float -> bundle.putFloat(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        else -> bundle.putString(key, value.toString())
    }
}
