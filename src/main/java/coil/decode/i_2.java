package coil.decode;

import android.app.Application;

import java.util.Locale;

/**
 * Holds the application (set by App) and builds the address cache key of a point.
 */
public final class i_2 {

    public static Application c;

    /** Key of the address cached for a point, coordinates rounded to three decimals. */
    public static String d(double lon, double lat) {
        return String.format(Locale.US, "address_%.3f_%.3f", lon, lat);
    }
}
