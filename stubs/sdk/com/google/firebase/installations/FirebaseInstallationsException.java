/* Stand-in for Firebase Installations' exception (Firebase Installations is served by no registry reached here), under the name the app's merged
   task (app.weather.CityWeatherTask, mode 0) uses; called members only. */
package com.google.firebase.installations;

public final class FirebaseInstallationsException extends Exception {
    public enum Status {
        BAD_CONFIG,
        UNAVAILABLE,
        TOO_MANY_REQUESTS
    }

    public final Status status;

    public FirebaseInstallationsException(Status status) {
        super(status.name());
        this.status = status;
    }
}
