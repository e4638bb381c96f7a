/* Stand-in for the Firebase datatransport logging helper, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package j2;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void e(String format, Object arg) {
        Log.d("TransportRuntime", String.format(format, arg));
    }

    public static void c(String tag) {
        Log.e("TransportRuntime." + tag, "Couldn't open connection, returning with 500");
    }

    public static void a(String tag, String format, Object arg) {
        Log.d("TransportRuntime." + tag, String.format(format, arg));
    }
}
