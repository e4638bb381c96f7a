/* Stand-in for the simple decoder of the ExoPlayer copy inside the AppLovin SDK (its pool of output buffers), under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class c_2 {
    /** Buffers free for the next output. */
    public final ArrayDeque<k_2> d = new ArrayDeque<>();

    /** Returns a released output buffer to the pool. */
    public static void a(c_2 decoder, k_2 buffer) {
        synchronized (decoder.d) {
            buffer.b = false;
            decoder.d.add(buffer);
        }
    }
}
