/* Stand-in for the IronSource SDK's logger: its channels write to the Android log. */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API;

    public void error(String message) {
        Log.e("IronSource " + name(), String.valueOf(message));
    }
}
