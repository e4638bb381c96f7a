/* Stand-in for the analytics listener of the ExoPlayer copy inside the AppLovin SDK, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package com.applovin.exoplayer2.a;

public interface b_2 {
    /** The time and place of one playback event. */
    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }

    void a(a_2 eventTime);

    void b(a_2 eventTime);
}
