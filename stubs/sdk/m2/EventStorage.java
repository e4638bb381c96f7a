/* Stand-in for the Firebase datatransport event store, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package m2;

public interface EventStorage {
    /** Drops events past their retention; returns the number dropped. */
    Object cleanUp();
}
