/* Stand-in for the Firebase analytics connector, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package b4;

public interface a_2 {
    /** Registers listener for the origin's events; null when the origin is taken. */
    Object c(String origin, e4.c_2 listener);
}
