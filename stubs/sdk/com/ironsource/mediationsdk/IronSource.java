/* Stand-in for the IronSource mediation SDK (told of the showing activity): only the member the app calls. */
package com.ironsource.mediationsdk;

import android.app.Activity;

public final class IronSource {
    private IronSource() {
    }

    public static void onResume(Activity activity) {
    }
}
