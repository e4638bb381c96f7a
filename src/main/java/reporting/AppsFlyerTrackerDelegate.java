/*
 * Forwards one named event with its parameters to the AppsFlyer SDK singleton.
 */
package reporting;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/** Logs tracker events to AppsFlyer. */
public final class AppsFlyerTrackerDelegate {
    public void logEvent(Context context, String name, Map<String, ?> params) {
        // Copies params into a HashMap; a null params map throws NullPointerException.
        AppsFlyerLib.getInstance().logEvent(context, name, new HashMap<String, Object>(params));
    }
}
