/* Stand-in for the Firebase datatransport synchronization guard, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package n2;

public interface SyncGuard {
    /** A block run under the guard. */
    interface GuardedBlock<T> {
        T execute();
    }

    <T> T runCriticalSection(GuardedBlock<T> block);
}
