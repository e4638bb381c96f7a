package advertising;

import android.content.Context;

/**
 * The device's advertising id from Google Play services' AdvertisingIdClient when that library is
 * present; otherwise, or when ad tracking is limited, "".
 */
public final class AdvertisingIdProvider {
    private AdvertisingIdProvider() {
    }

    public static String getAdvertisingId(Context context) throws Exception {
        Class<?> client;
        try {
            client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        } catch (ClassNotFoundException e) {
            return "";
        }
        Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
        if (info == null || Boolean.TRUE.equals(info.getClass().getMethod("isLimitAdTrackingEnabled").invoke(info))) {
            return "";
        }
        Object id = info.getClass().getMethod("getId").invoke(info);
        return id == null ? "" : id.toString();
    }
}
