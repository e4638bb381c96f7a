/* Stand-in for the Firebase datatransport work initializer (its store and scheduler), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package l2;

public final class j_2 {
    /** The event store: B() lists the pending transport contexts. */
    public interface Store {
        Iterable<Object> B();
    }

    /** Schedules an upload of a transport context for the given attempt. */
    public interface Scheduler {
        void b(Object context, int attempt);
    }

    public final Store b;
    public final Scheduler c;

    public j_2(Store store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }
}
