/* Stand-in for Firebase Crashlytics' report with its session id, under the obfuscated name the app's merged callback
   (j0_2) reads; called members only: c() the session id, b() the report file. */
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class z_2 {
    private final String sessionId;
    private final File reportFile;

    public z_2(String sessionId, File reportFile) {
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return reportFile;
    }
}
