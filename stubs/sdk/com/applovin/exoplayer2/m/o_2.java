/* Stand-in for the video size of the ExoPlayer copy inside the AppLovin SDK (com.applovin.exoplayer2.m.o). */
package com.applovin.exoplayer2.m;

public final class o_2 {
}
