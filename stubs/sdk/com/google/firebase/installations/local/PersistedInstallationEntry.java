/* Stand-in for Firebase Installations' stored entry (names as in the app's build): h() = errored,
 * i() = id not generated, j() = registered. */
package com.google.firebase.installations.local;

public abstract class PersistedInstallationEntry {
    public abstract boolean h();

    public abstract boolean i();

    public abstract boolean j();
}
