/* Stand-in for Firebase Installations' id listener: told when the installation id changes. */
package com.google.firebase.installations.internal;

public interface FidListener {
    void onIdChanged();
}
