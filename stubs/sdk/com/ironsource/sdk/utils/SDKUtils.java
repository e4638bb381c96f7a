/* Stand-in for the IronSource SDK's utilities: only the version the app reads. */
package com.ironsource.sdk.utils;

public final class SDKUtils {
    private SDKUtils() {
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
