/* Stand-in for Firebase Installations' main class (FirebaseInstallations) (Firebase Installations is served by no registry reached here), under the name the app's merged
   task (app.weather.CityWeatherTask, mode 0) uses; called members only. */
package com.google.firebase.installations;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.local.PersistedInstallation;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class a_2 {
    /** The lock around reading and writing the stored entry. */
    public static final Object m = new Object();

    /** Tells whether a stored token has to be refreshed. */
    public static final class Utils {
        public boolean d(com.google.firebase.installations.local.a_2 entry) {
            return entry.d == null || entry.e <= System.currentTimeMillis() + 3_600_000L;
        }
    }

    public final FirebaseApp a;
    public final PersistedInstallation c;
    public final Utils d_3 = new Utils();
    /** Told when the installation id changes. */
    public final Set<FidListener> k = new LinkedHashSet<>();
    /** The cached installation id. */
    public String j;
    /** The last failure, if any. */
    public Exception lastError;

    public a_2(FirebaseApp app) {
        this.a = app;
        this.c = new PersistedInstallation(app.getApplicationContext());
    }

    /** Registers the entry: it gets an id (kept when there is one) and a day-long token. */
    public com.google.firebase.installations.local.a_2 i(com.google.firebase.installations.local.a_2 entry) {
        String id = entry.b != null ? entry.b : UUID.randomUUID().toString();
        return new com.google.firebase.installations.local.a_2(id, PersistedInstallation.RegistrationStatus.REGISTERED,
                UUID.randomUUID().toString(), System.currentTimeMillis() + 86_400_000L);
    }

    /** Renews the entry's token. */
    public com.google.firebase.installations.local.a_2 b(com.google.firebase.installations.local.a_2 entry) {
        return new com.google.firebase.installations.local.a_2(entry.b, entry.c,
                UUID.randomUUID().toString(), System.currentTimeMillis() + 86_400_000L);
    }

    public void j(Exception error) {
        lastError = error;
    }

    public void k(com.google.firebase.installations.local.a_2 entry) {
        lastError = null;
    }
}
