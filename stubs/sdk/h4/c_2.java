/* Stand-in for the Firebase Crashlytics breadcrumb source used until analytics is there (it drops handlers), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package h4;

public final class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}
