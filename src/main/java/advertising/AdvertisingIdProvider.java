package advertising;

import android.content.Context;

import prefs.PrefsManager;

/**
 * The device's Google advertising id, read through Google Play services where the device has them,
 * and kept in the "matrix" page (gaid, key_gaid_retrieve_time), where the diagnostics report reads
 * it back.
 */
public final class AdvertisingIdProvider {
    /** The last id read, and when (ms; negative until read or loaded). */
    public static String gaid = "";
    public static long retrieveTime = -1L;

    private AdvertisingIdProvider() {
    }

    /** Blocks on Google Play services, so not on the main thread; throws when they are missing. */
    public static String getAdvertisingId(Context context) throws Exception {
        Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        String id = (String) info.getClass().getMethod("getId").invoke(info);
        synchronized (AdvertisingIdProvider.class) {
            gaid = id != null ? id : "";
            retrieveTime = System.currentTimeMillis();
            PrefsManager.getInstance(context).getStore("matrix").edit()
                    .putString("gaid", gaid).putLong("key_gaid_retrieve_time", retrieveTime).apply();
            return gaid;
        }
    }
}
