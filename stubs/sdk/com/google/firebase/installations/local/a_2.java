/* Stand-in for Firebase Installations' entry value class (a_2 in the app's build): b = the
 * installation id, c = its registration status. */
package com.google.firebase.installations.local;

public final class a_2 extends PersistedInstallationEntry {
    public final String b;
    public final PersistedInstallation.RegistrationStatus c;

    public a_2(String fid, PersistedInstallation.RegistrationStatus status) {
        this.b = fid;
        this.c = status;
    }

    @Override
    public boolean h() {
        return c == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
    }

    @Override
    public boolean i() {
        return c == PersistedInstallation.RegistrationStatus.NOT_GENERATED;
    }

    @Override
    public boolean j() {
        return c == PersistedInstallation.RegistrationStatus.REGISTERED;
    }
}
