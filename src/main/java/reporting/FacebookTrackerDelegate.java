/*
 * Sends one named event to Facebook app events, with every parameter value turned into a string.
 */
package reporting;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.util.Map;

/** Logs tracker events to Facebook app events. */
public final class FacebookTrackerDelegate {
    public void logEvent(Context context, String name, Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> e : params.entrySet()) {
            // String.valueOf turns a null value into "null" and a number such as 2.5 into "2.5".
            bundle.putString(e.getKey(), String.valueOf(e.getValue()));
        }
        AppEventsLogger.newLogger(context).logEvent(name, bundle);
    }
}
