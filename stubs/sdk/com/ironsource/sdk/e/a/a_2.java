/* Stand-in for an IronSource SDK internal holding a version label (com.ironsource.sdk.e.a.a). */
package com.ironsource.sdk.e.a;

public final class a_2 {
    public static String a = "stand-in";

    private a_2() {
    }
}
