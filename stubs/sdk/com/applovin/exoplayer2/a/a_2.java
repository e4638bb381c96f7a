/* Stand-in for the analytics collector of the ExoPlayer copy inside the AppLovin SDK, under the obfuscated name the app's merged callback classes (com.applovin.exoplayer2.a.e0_2/h0_2) use;
   called members only. */
package com.applovin.exoplayer2.a;

public final class a_2 {
    private a_2() {
    }

    public static void P(b_2.a_2 eventTime, b_2 listener) {
        listener.a(eventTime);
    }

    public static void c0(b_2.a_2 eventTime, b_2 listener) {
        listener.b(eventTime);
    }
}
