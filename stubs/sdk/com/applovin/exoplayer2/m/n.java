/* Stand-in for a video-renderer listener of the ExoPlayer copy inside the AppLovin SDK (com.applovin.exoplayer2.m.n):
   only the hook the app's shared runnable calls; no player runs here, so nothing listens. */
package com.applovin.exoplayer2.m;

public final class n {
    public static final class a_2 {
        public static void h(a_2 listener, o_2 videoSize) {
        }
    }
}
