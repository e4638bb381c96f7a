/* Stand-in for Firebase Installations' exception (firebase-installations is not served by Maven
 * Central): its status. */
package com.google.firebase.installations;

public final class FirebaseInstallationsException extends Exception {
    public enum Status { BAD_CONFIG, UNAVAILABLE, TOO_MANY_REQUESTS }

    public final Status status;

    public FirebaseInstallationsException(Status status) {
        super(status.name());
        this.status = status;
    }
}
