/* Stand-in for Firebase Crashlytics: only the members the app calls; keeps the user id. */
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    public volatile String userId;

    private FirebaseCrashlytics() {
    }

    /** Like the real one, needs FirebaseApp initialized first. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
