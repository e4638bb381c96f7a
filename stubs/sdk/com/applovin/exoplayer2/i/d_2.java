/* Stand-in for the subtitle decoder of the ExoPlayer copy inside the AppLovin SDK (its output buffer pool), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    /** Buffers free for the next output. */
    public final ArrayDeque<k_2> b = new ArrayDeque<>();

    /** Returns a released output buffer to the pool. */
    public void a(k_2 buffer) {
        buffer.b = false;
        b.add(buffer);
    }
}
