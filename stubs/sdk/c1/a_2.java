/* Stand-in for a one-argument callback of the ExoPlayer copy inside the AppLovin SDK, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package c1;

public interface a_2 {
    void invoke(Object value);
}
