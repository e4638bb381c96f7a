/* Stand-in for IronSource's list of its device-identity keys (the IronSource SDK is served by no registry reached here), under the obfuscated name the
   app's copies of its device-data collectors (com.ironsource.environment.*.b_2) use; called members only. */
package com.ironsource.environment.b;

import java.util.ArrayList;
import java.util.Arrays;

public final class a_2 {
    public final ArrayList<String> a = new ArrayList<>(Arrays.asList("deviceModel", "deviceOEM"));
}
