/* Stand-in for Firebase Installations' entry store (Firebase Installations is served by no registry reached here), under the name the app's merged
   task (app.weather.CityWeatherTask, mode 0) uses; called members only. */
package com.google.firebase.installations.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersistedInstallation {
    public enum RegistrationStatus {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }

    private final SharedPreferences store;

    public PersistedInstallation(Context context) {
        store = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    /** Reads the stored entry (NOT_GENERATED when there is none). */
    public a_2 c() {
        return new a_2(store.getString("fid", null),
                RegistrationStatus.values()[store.getInt("status", RegistrationStatus.NOT_GENERATED.ordinal())],
                store.getString("token", null), store.getLong("expiry", 0L));
    }

    /** Writes the entry and returns it. */
    public a_2 b(a_2 entry) {
        store.edit().putString("fid", entry.b).putInt("status", entry.c.ordinal())
                .putString("token", entry.d).putLong("expiry", entry.e).commit();
        return entry;
    }
}
