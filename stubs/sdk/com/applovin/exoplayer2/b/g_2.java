/* Stand-in for an audio-sink listener of the ExoPlayer copy inside the AppLovin SDK (com.applovin.exoplayer2.b.g):
   only the error hook the app's shared runnable calls; no player runs here, so it only logs the error. */
package com.applovin.exoplayer2.b;

import android.util.Log;

public final class g_2 {
    public static final class a_2 {
        public static void d(a_2 listener, Exception error) {
            Log.w("ExoPlayer", "audio sink error", error);
        }
    }
}
