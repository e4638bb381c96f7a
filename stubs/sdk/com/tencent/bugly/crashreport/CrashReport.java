/* Stand-in for Tencent Bugly's CrashReport: only the members the app calls; keeps the app id and user id. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    public static volatile String appId;
    public static volatile String userId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
