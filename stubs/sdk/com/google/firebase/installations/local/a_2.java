/* Stand-in for Firebase Installations' persisted entry (Firebase Installations is served by no registry reached here), under the name the app's merged
   task (app.weather.CityWeatherTask, mode 0) uses; called members only. */
package com.google.firebase.installations.local;

public final class a_2 {
    /** The installation id. */
    public final String b;
    public final PersistedInstallation.RegistrationStatus c;
    /** The auth token and when it expires (ms since the epoch). */
    public final String d;
    public final long e;

    public a_2(String id, PersistedInstallation.RegistrationStatus status, String authToken, long tokenExpiry) {
        this.b = id;
        this.c = status;
        this.d = authToken;
        this.e = tokenExpiry;
    }

    /** The last registration failed. */
    public boolean h() {
        return c == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
    }

    /** No id has been made yet. */
    public boolean i() {
        return c == PersistedInstallation.RegistrationStatus.NOT_GENERATED
                || c == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
    }

    public boolean j() {
        return c == PersistedInstallation.RegistrationStatus.REGISTERED;
    }
}
