package com.facebook.core.persist;

import android.app.Application;
import android.content.Context;

import com.facebook.core.persist.ipc.e_2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The persist framework's entry: {@link #create} makes the handler the application calls by code
 * (see ipc.a_2). Code 1 (attachBaseContext: base context, application) keeps them; code 2
 * (onCreate) runs the application's attach callback with the process name, then tells the
 * application its process by the name's suffix after the package ("" for the main process,
 * ":remote" ...) through {@code onProcessNameChanged}; code 3 answers the foreground keeper, code 7 the
 * process's store.
 */
public final class P implements InvocationHandler {
    private final boolean fallback;
    private final boolean ipc;
    private final String processName;
    private final InvocationHandler callbacks;
    private Context base;
    private Application app;
    private e_2 store;
    private ForegroundKeeper keeper;
    private boolean started;

    private P(boolean fallback, boolean ipc, String processName, InvocationHandler callbacks) {
        this.fallback = fallback;
        this.ipc = ipc;
        this.processName = processName;
        this.callbacks = callbacks;
    }

    public static InvocationHandler create(boolean fallback, boolean ipc, String processName, InvocationHandler callbacks) {
        return new P(fallback, ipc, processName, callbacks);
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch ((Integer) args[0]) {
            case 1:
                base = (Context) args[1];
                app = (Application) args[2];
                return null;
            case 2:
                if (started) return null;
                started = true;
                callbacks.invoke(null, null, new Object[]{0, app, processName});
                String suffix = processName.startsWith(app.getPackageName())
                        ? processName.substring(app.getPackageName().length()) : processName;
                app.getClass().getMethod("onProcessNameChanged", String.class).invoke(app, suffix);
                return null;
            case 3:
                if (keeper == null) keeper = new ForegroundKeeper(app != null ? app : base);
                return keeper;
            case 7:
                if (store == null) store = new e_2(app != null ? app : base, processName);
                return store;
            default:
                throw new IllegalArgumentException("code " + args[0]);
        }
    }
}
