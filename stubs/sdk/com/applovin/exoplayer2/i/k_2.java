/* Stand-in for a decoder output buffer (subtitle/video) of the ExoPlayer copy inside the AppLovin SDK, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.i.n/o_2) use;
   called members only. */
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
    /** True while the buffer is handed out. */
    public boolean b;
}
