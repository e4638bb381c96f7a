/* Stand-in for IronSource's metadata filter (the IronSource SDK is served by no registry reached here), under the obfuscated name the
   app's copies of its device-data collectors (com.ironsource.environment.*.b_2) use; called members only. */
package com.ironsource.environment.c;

import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {
    }

    /** The metadata without empty entries; null when there is none. */
    public static JSONObject a(JSONObject metadata) {
        if (metadata == null) {
            return null;
        }
        JSONObject kept = new JSONObject();
        for (Iterator<String> keys = metadata.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = metadata.opt(key);
            if (value != null && !"".equals(value)) {
                try {
                    kept.put(key, value);
                } catch (JSONException ignored) {
                }
            }
        }
        return kept;
    }
}
