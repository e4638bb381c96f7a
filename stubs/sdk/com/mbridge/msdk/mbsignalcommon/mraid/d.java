/* Stand-in for Mintegral's MRAID bridge (the Mintegral SDK is served by no registry reached here), under the name the app's copy of
   MBTempContainer's volume callback uses; called members only. */
package com.mbridge.msdk.mbsignalcommon.mraid;

public final class d {
    private d() {
    }

    /** Receives the device volume. */
    public interface b_2 {
        void a(double volume);
    }
}
