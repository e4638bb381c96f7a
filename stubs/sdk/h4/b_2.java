/* Stand-in for the Firebase Crashlytics breadcrumb source, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package h4;

public interface b_2 {
    void a(a_2 handler);
}
