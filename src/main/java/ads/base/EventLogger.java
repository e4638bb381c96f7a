/*
 * Builds events with newEvent and fills them through add or put, plus log for an ad's identity and
 * price. send then hands the name and parameter map to whichever Delegate is set at that moment,
 * or writes them to logcat. Each key gets the builder's current prefix, and the LinkedHashMap
 * keeps parameters in insertion order. Time and pixel helpers sit alongside.
 */
package ads.base;

import android.content.Context;
import android.util.Log;

import com.zenralix.midevex.MideVex;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the ad engine's events and hands them to the app's tracker through {@link #delegate}
 * (logged only while none is set).
 */
public final class EventLogger {
    /** Receives every sent event. */
    public interface Delegate {
        void logEvent(String name, Map<String, Object> params);
    }

    /**
     * Volatile so a delegate set on one thread is seen by senders on others; send reads it once
     * into a local, so a concurrent reset can't null it between the check and the call.
     */
    public static volatile Delegate delegate;

    /**
     * SimpleDateFormat is not thread-safe, so formatTime locks on this shared instance, and any
     * other user of it must lock too.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static final class EventBuilder {
        public final String name;
        public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        /** Key prefixes in force; prefix is their concatenation, set through buildPrefix. */
        public final ArrayList<String> prefixes = new ArrayList<>();
        /**
         * add reads only this field, so a change to prefixes takes effect once buildPrefix's
         * result is stored here: with prefixes ["ad_", "x_"] stored, add("id", 1) puts "ad_x_id".
         */
        public String prefix = "";

        public EventBuilder(String name) {
            this.name = name;
        }

        public String buildPrefix() {
            StringBuilder sb = new StringBuilder();
            for (String p : prefixes) sb.append(p);
            return sb.toString();
        }

        public EventBuilder add(String key, Object value) {
            // A repeated key replaces the earlier value but keeps its first position in the map.
            params.put(prefix + key, value);
            return this;
        }

        public EventBuilder put(String key, Object value) {
            return add(key, value);
        }

        public void send() {
            Delegate d = delegate;
            if (d != null) {
                // The live map is passed, not a copy, so later adds to this builder show up in it.
                d.logEvent(name, params);
            } else {
                Log.d("EventLogger", name + " " + params);
            }
        }
    }

    /** A field found by reflection, the object holding it (null for static) and its value. */
    public static final class ReflectionTarget {
        public Field field;
        public Object owner;
        public Object value;

        public ReflectionTarget(Field field, Object owner, Object value) {
            this.field = field;
            this.owner = owner;
            this.value = value;
        }
    }

    private EventLogger() {
    }

    public static EventBuilder newEvent(String name) {
        return new EventBuilder(name);
    }

    /** Adds the ad's identity and, for the engine's own ads, its price. */
    public static EventBuilder log(MideVex ads, EventBuilder builder) {
        builder.add("ads_provider", String.valueOf(ads.getProvider()));
        builder.add("source_provider", String.valueOf(ads.getSourceProvider()));
        builder.add("ads_type", String.valueOf(ads.getAdsType()));
        builder.add("placement", ads.getPlacementId());
        builder.add("ad_unit_id", ads.getAdUnitId());
        builder.add("ad_uuid", String.valueOf(ads.getUuid()));
        // priority goes in as given, while the ids above are turned into strings.
        builder.add("priority", ads.getPriority());
        if (ads instanceof AbstractMideVex) {
            ((AbstractMideVex) ads).addPriceParams(builder);
        }
        return builder;
    }

    public static String formatTime(long timeMillis) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(new Date(timeMillis));
        }
    }

    public static int pxToDp(Context context, int px) {
        // Rounds to nearest: 300 px at density 2.75 gives 109.09, so 109 dp.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
