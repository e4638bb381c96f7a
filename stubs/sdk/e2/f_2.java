/* Stand-in for the Firebase datatransport CCT log response (its next-request wait), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package e2;

public final class f_2 {
    /** Milliseconds the server asks the client to wait before the next upload. */
    public final long a;

    public f_2(long nextRequestWaitMillis) {
        this.a = nextRequestWaitMillis;
    }
}
