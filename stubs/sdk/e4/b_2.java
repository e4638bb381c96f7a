/* Stand-in for the Firebase Crashlytics analytics deferred proxy, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package e4;

import java.util.ArrayList;

public final class b_2 {
    /** The event logger, once analytics is there. */
    public volatile Object a;
    /** The breadcrumb source; the dropping one until analytics is there. */
    public volatile h4.b_2 b = new h4.c_2();
    /** Handlers registered while b is still the dropping source, replayed to the real one. */
    public final ArrayList<h4.a_2> c = new ArrayList<>();
}
