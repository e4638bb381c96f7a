/* Stand-in for the Firebase components provider, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package y4;

public interface b_2<T> {
    T get();
}
