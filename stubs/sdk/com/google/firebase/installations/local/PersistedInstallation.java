/* Stand-in for Firebase Installations' entry store: the entry kept in the app's prefs
 * ("firebase_installations"); c() reads it, b(entry) writes it. */
package com.google.firebase.installations.local;

import android.content.Context;
import android.content.SharedPreferences;

public final class PersistedInstallation {
    public enum RegistrationStatus { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }

    private final SharedPreferences prefs;

    public PersistedInstallation(Context context) {
        prefs = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE);
    }

    public PersistedInstallationEntry c() {
        String status = prefs.getString("status", RegistrationStatus.NOT_GENERATED.name());
        return new a_2(prefs.getString("fid", null), RegistrationStatus.valueOf(status));
    }

    public PersistedInstallationEntry b(PersistedInstallationEntry entry) {
        a_2 value = (a_2) entry;
        prefs.edit().putString("fid", value.b).putString("status", value.c.name()).commit();
        return entry;
    }
}
