/* Stand-in for IronSource's device-data collector (the IronSource SDK is served by no registry reached here), under the obfuscated name the
   app's copies of its device-data collectors (com.ironsource.environment.*.b_2) use; called members only. */
package com.ironsource.mediationsdk;

import android.os.Build;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public final class r_2 {

    /** The device field's value, or null for a field this collector doesn't know. */
    private static Object value(String key) {
        switch (key) {
            case "deviceOS": return "Android";
            case "deviceOSVersion": return Build.VERSION.RELEASE;
            case "deviceApiLevel": return Build.VERSION.SDK_INT;
            case "deviceModel": return Build.MODEL;
            case "deviceOEM": return Build.MANUFACTURER;
            case "language": return Locale.getDefault().getLanguage();
            default: return null;
        }
    }

    /** The known fields among keys, as JSON. */
    public JSONObject a(List<String> keys) {
        JSONObject json = new JSONObject();
        for (String key : keys) {
            Object value = value(key);
            if (value != null) {
                try {
                    json.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }

    public static JSONObject a(String[] keys) {
        return new r_2().a(java.util.Arrays.asList(keys));
    }
}
