/* Stand-in for the Firebase Crashlytics wrapper around the analytics connector, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package g4;

public final class e_2 {
    public final b4.a_2 a;

    public e_2(b4.a_2 connector) {
        this.a = connector;
    }
}
