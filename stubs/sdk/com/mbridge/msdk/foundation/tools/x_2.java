/* Stand-in for Mintegral's log helper (the Mintegral SDK is served by no registry reached here), under the name the app's copy of
   MBTempContainer's volume callback uses; called members only. */
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class x_2 {
    private x_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
