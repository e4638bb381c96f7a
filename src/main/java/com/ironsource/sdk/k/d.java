/*
 * Creates background HTTP request threads that save into a "temp" folder in the cache, named by
 * the cache id, with timeouts taken from a JSON config. The constructor deletes and recreates that
 * folder, and it creates a c_2 handler on the looper that a_2.a() returns. The static a(...) keeps
 * one shared instance in e until a() clears it. The two-argument a starts a stored thread that
 * reports to handler a; the five-argument overload returns an unstarted thread that reports to the
 * caller's handler. b() reports whether the stored thread is still running.
 */
package com.ironsource.sdk.k;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.sdk.utils.IronSourceStorageUtils;

import http.HttpRequest;
import http.RequestRunnable;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class d {
    public final JSONObject c;
    public final String b;

    public Thread d;
    public c_2 a;

    public static d e;

    /**
     * Every request in this class writes into this path inside the cache folder named by b.
     */
    public final String c() {
        return IronSourceStorageUtils.buildAbsolutePathToDirInCache(b, "temp");
    }

    public d(String cacheId, JSONObject config) {
        b = cacheId;
        Looper looper = com.ironsource.environment.e.a_2.a();
        a = new c_2(looper);
        c = config;
        // Deleting before makeDir means each new instance starts with an empty temp folder.
        IronSourceStorageUtils.deleteFolder(c());
        IronSourceStorageUtils.makeDir(c());
    }

    public Thread a(com.ironsource.sdk.h.c_2 controllerState, String str, int connectionTimeout, int readTimeout, Handler handler) {

        // A positive argument wins; zero or a negative value falls back to the config value, then
        // to 5 seconds. Example: 0 with a config value of 8 gives 8 s, which is passed as 8000 ms.
        int connecTimeOut = connectionTimeout > 0 ? connectionTimeout : c.optInt("connectionTimeout", 5);
        int readTimeOut = readTimeout > 0 ? readTimeout : c.optInt("readTimeout", 5);


        HttpRequest httpRequest = new HttpRequest(controllerState,
                str,
                (int) TimeUnit.SECONDS.toMillis(connecTimeOut),
                (int) TimeUnit.SECONDS.toMillis(readTimeOut),
                c());

        RequestRunnable requestRunnable = new RequestRunnable(httpRequest, handler);

        // The thread is returned unstarted and is not stored in d, so the caller must start it and
        // b() does not track it.
        return new Thread(requestRunnable);
    }
    public final void a(com.ironsource.sdk.h.c_2 controllerState, String url) {
        int connecTimeOut = c.optInt("connectionTimeout", 5);
        int readTimeOut = c.optInt("readTimeout", 5);

        HttpRequest httpRequest = new HttpRequest(controllerState,
                url,
                (int) TimeUnit.SECONDS.toMillis(connecTimeOut),
                (int) TimeUnit.SECONDS.toMillis(readTimeOut),
                c());

        RequestRunnable requestRunnable = new RequestRunnable(httpRequest, a);
        // Replaces any earlier stored thread, so b() only reflects the most recent request.
        this.d = new Thread(requestRunnable);
        this.d.start();
    }

    /**
     * Synchronized so concurrent callers share one instance; once e is set, later calls return it
     * and ignore their arguments.
     */
    public synchronized static d a(String cacheId, com.ironsource.environment.e.a_2 manager, JSONObject config) {
        if (e == null) {
            e = new d(cacheId, config);
        }
        return e;
    }

    public final synchronized void a() {
        synchronized (d.class) {
            e = null;
            c_2 callbackHandler = a;
            if (callbackHandler != null) {
                // Clears the handler's a field before this class drops its own reference to the
                // handler.
                callbackHandler.a = null;
                a = null;
            }
        }
    }
    public final boolean b() {
        Thread thread = this.d;
        return thread != null && thread.isAlive();
    }
}
