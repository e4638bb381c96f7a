/* Stand-in for the Firebase components deferred provider, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package y4;

public interface a_2 {
    /** Called once the provided value is there. */
    interface a_3<T> {
        void a(b_2<T> provider);
    }
}
