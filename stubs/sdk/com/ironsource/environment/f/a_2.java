/* Stand-in for IronSource's list of its full device-data keys (the IronSource SDK is served by no registry reached here), under the obfuscated name the
   app's copies of its device-data collectors (com.ironsource.environment.*.b_2) use; called members only. */
package com.ironsource.environment.f;

public final class a_2 {
    private a_2() {
    }

    public static String[] a() {
        return new String[] {"deviceOS", "deviceOSVersion", "deviceApiLevel", "deviceModel", "deviceOEM", "language"};
    }
}
