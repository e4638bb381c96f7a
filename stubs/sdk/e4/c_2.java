/* Stand-in for the Firebase Crashlytics analytics connector listener, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package e4;

public final class c_2 {
    /** The event logger events go to. */
    public Object a;
    /** The breadcrumb receiver events go to. */
    public h4.b_2 b;
}
