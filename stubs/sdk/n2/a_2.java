/* Stand-in for the Firebase datatransport synchronization guard, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package n2;

public interface a_2 {
    /** A block run under the guard. */
    interface a_3 {
        Object execute();
    }
}
