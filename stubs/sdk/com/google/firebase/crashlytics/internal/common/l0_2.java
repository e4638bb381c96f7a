/* Stand-in for Firebase Crashlytics' session reporting coordinator, under the obfuscated name the app's merged
   callback (j0_2) checks for; it holds nothing the app calls. */
package com.google.firebase.crashlytics.internal.common;

public final class l0_2 {
}
