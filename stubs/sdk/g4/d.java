/* Stand-in for the Firebase Crashlytics breadcrumb receiver, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package g4;

import java.util.ArrayList;

public final class d implements h4.b_2 {
    private final ArrayList<h4.a_2> handlers = new ArrayList<>();

    @Override
    public synchronized void a(h4.a_2 handler) {
        handlers.add(handler);
    }

    /** Hands a breadcrumb to every registered handler. */
    public synchronized void b(String breadcrumb) {
        for (h4.a_2 handler : handlers) {
            handler.a(breadcrumb);
        }
    }
}
