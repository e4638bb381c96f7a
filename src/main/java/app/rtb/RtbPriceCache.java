/*
 * Keeps price ranges per key in the midevex_rtb_catch_all preferences file as three entries:
 * key_timestamp, key_low and key_high. Also holds the application and the sessionId that
 * CatchAllPriceLoader uses as its price endpoint.
 */
package app.rtb;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.proto.messages.PointMessage;

import java.util.Locale;

public final class RtbPriceCache {

    public final Application application;

    public String sessionId;

    public RtbPriceCache(Application application, String sessionId) {
        this.application = application;
        this.sessionId = sessionId;
    }

    /**
     * Returns null for a missing key, whose timestamp defaults to 0 and is therefore far too old,
     * and also for a future timestamp, an entry older than one day, or both bounds being zero.
     * Example: a price stored at 10:00 and read at 10:01 the next day is 86,460,000 ms old, which
     * exceeds 86,400,000, so the result is null.
     */
    public final PointMessage getCachedPrice(String key) {
        SharedPreferences prefs = application.getSharedPreferences("midevex_rtb_catch_all", Context.MODE_MULTI_PROCESS);
        long timestamp = prefs.getLong(String.format(Locale.ROOT, "%1$s_timestamp", key), 0);
        float low = prefs.getFloat(String.format(Locale.ROOT, "%1$s_low", key), 0);
        float high = prefs.getFloat(String.format(Locale.ROOT, "%1$s_high", key), 0);
        long now = System.currentTimeMillis();
        // a cached range is valid for one day and must not be empty
        if (now < timestamp || now - timestamp > DateUtils.DAY_IN_MILLIS ||
                (low == 0 && high == 0)) {
            return null;
        }
        PointMessage pointMessage = new PointMessage();
        // Low goes in second and high in first, mirroring cachePrice.
        pointMessage.second = low;
        pointMessage.first = high;
        return pointMessage;
    }

    public final void cachePrice(String key, PointMessage pointMessage) {
        SharedPreferences prefs = application.getSharedPreferences("midevex_rtb_catch_all", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        // The current time starts the one-day validity window; apply writes to disk asynchronously
        // but updates the in-memory preferences at once.
        editor.putLong(String.format(Locale.ROOT, "%1$s_timestamp", key), System.currentTimeMillis());
        editor.putFloat(String.format(Locale.ROOT, "%1$s_low", key), pointMessage.second);
        editor.putFloat(String.format(Locale.ROOT, "%1$s_high", key), pointMessage.first);
        editor.apply();

    }

}
