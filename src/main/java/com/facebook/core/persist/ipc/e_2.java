package com.facebook.core.persist.ipc;

import android.content.Context;

/** The process's persist store: the application context and the name of the process it serves. */
public final class e_2 {
    public final Context context;
    public final String processName;

    public e_2(Context context, String processName) {
        this.context = context;
        this.processName = processName;
    }
}
