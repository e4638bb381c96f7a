/* Stand-in for the Firebase Crashlytics event logger over the analytics connector, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package g4;

public final class c_2 {
    public final e_2 a;

    public c_2(e_2 connector) {
        this.a = connector;
    }
}
