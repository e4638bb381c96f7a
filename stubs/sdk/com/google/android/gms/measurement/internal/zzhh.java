/* Stand-in for the measurement SDK's event-name table (play-services-measurement-impl, not on Maven Central):
   it knows no short names, so callers keep the full event name. */
package com.google.android.gms.measurement.internal;

public final class zzhh {
    private zzhh() {
    }

    public static String zza(String eventName) {
        return null;
    }
}
