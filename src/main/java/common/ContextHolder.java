package common;

import android.annotation.SuppressLint;
import android.content.Context;

/** The application context, set at start. */
public final class ContextHolder {
    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private ContextHolder() {
    }
}
