/* Stand-in for Firebase Installations' main class (a_2 in the app's build; no Firebase backend here):
 * a = the app, c = the entry store, d_3 = the token check, k = id listeners, j = the cached id.
 * Registering gives the entry an id of its own and marks it registered; there is no auth token, so
 * none expires and b(entry) keeps the entry. */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class a_2 {
    public static final Object m = new Object();

    public final FirebaseApp a;
    public final PersistedInstallation c;
    public final Utils d_3 = new Utils();
    public final Set<FidListener> k = new LinkedHashSet<>();
    public String j;
    public Exception lastError;
    public PersistedInstallationEntry lastState;

    public a_2(FirebaseApp app) {
        this.a = app;
        this.c = new PersistedInstallation(app.getApplicationContext());
    }

    /** Registers the entry's id, making one when it has none. */
    public PersistedInstallationEntry i(PersistedInstallationEntry entry) {
        String fid = ((com.google.firebase.installations.local.a_2) entry).b;
        if (fid == null || fid.isEmpty()) fid = UUID.randomUUID().toString().replace("-", "");
        return new com.google.firebase.installations.local.a_2(fid, PersistedInstallation.RegistrationStatus.REGISTERED);
    }

    public PersistedInstallationEntry b(PersistedInstallationEntry entry) {
        return entry;
    }

    public synchronized void j(Exception e) {
        lastError = e;
    }

    public synchronized void k(PersistedInstallationEntry entry) {
        lastState = entry;
    }

    public static final class Utils {
        /** Whether the entry's auth token expired: the stand-in hands out none. */
        public boolean d(PersistedInstallationEntry entry) {
            return false;
        }
    }
}
