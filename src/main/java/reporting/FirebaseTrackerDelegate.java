/*
 * Sends one named event to Firebase Analytics, converting each parameter into a string Bundle
 * entry.
 */
package reporting;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/** Logs tracker events to Firebase Analytics. */
public final class FirebaseTrackerDelegate {
    public void logEvent(Context context, String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // All values go as strings, so numeric parameters reach Firebase as text and a null
            // value arrives as "null".
            bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }
}
