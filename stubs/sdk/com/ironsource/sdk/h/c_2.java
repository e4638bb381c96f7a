/* Stand-in for IronSource's file controller state (the file a download writes) (the IronSource SDK is served by no registry reached here), under the name the app's copy of
   its download cache (com.ironsource.sdk.k.d) uses; called members only. */
package com.ironsource.sdk.h;

public final class c_2 {
    /** The file name the download is saved under. */
    public final String a;

    public c_2(String fileName) {
        this.a = fileName;
    }
}
