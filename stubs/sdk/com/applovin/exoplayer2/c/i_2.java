/* Stand-in for the decoder output buffer of the ExoPlayer copy inside the AppLovin SDK, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package com.applovin.exoplayer2.c;

public abstract class i_2 {
    /** Takes back an output buffer the decoder handed out. */
    public interface a_2<S extends i_2> {
        void releaseOutputBuffer(S outputBuffer);
    }

    /** The buffer's presentation time in microseconds. */
    public long a;
}
