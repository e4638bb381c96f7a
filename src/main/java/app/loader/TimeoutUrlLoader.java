package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;
import java.util.ArrayDeque;

import k0.g_2;
import k0.n;
import k0.o_2;
import k0.p_2;
import k0.s_2;

/**
 * Loads url models through an {@link HttpUrlFetcher} with the configured timeout, reusing cached model instances.
 */
public final class TimeoutUrlLoader implements o_2 {
    /**
     * Timeout passed to HttpUrlFetcher when a request's options do not override it; the default
     * given here is 2500.
     */
    public static final g0.d<Integer> TIMEOUT = g0.d.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    @Nullable
    public final n<g_2, g_2> modelCache;

    public TimeoutUrlLoader(@Nullable n<g_2, g_2> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final o_2.a_2 b(@NonNull Object model, int width, int height, @NonNull g0.e_2 options) {
        g_2 url = (g_2) model;
        if (this.modelCache != null) {
            n.a_2 key = n.a_2.a(url);
            // The looked-up model replaces the incoming one, so equal urls end up sharing the
            // first instance seen.
            Object cachedModel = this.modelCache.a.a(key);
            // hand the lookup key back to the shared key queue
            ArrayDeque keyQueue = n.a_2.d;
            synchronized (keyQueue) {
                keyQueue.offer(key);
            }
            g_2 cached = (g_2) cachedModel;
            if (cached == null) {
                // A second key is made for the store because the lookup key was already returned
                // to the shared queue above.
                n.a_2 putKey = n.a_2.a(url);
                this.modelCache.a.d(putKey, url);
            } else {
                url = cached;
            }
        }

        int timeout = (Integer) options.c(TIMEOUT);
        return new o_2.a_2<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public final boolean a(@NonNull Object model) {
        // Accepts every model; all filtering is left to the caller's registration.
        return true;
    }

    public static final class Factory implements p_2<g_2, InputStream> {
        public final n<g_2, g_2> modelCache = new n<>();

        @Override
        @NonNull
        public final o_2<g_2, InputStream> b(s_2 multiFactory) {
            return new TimeoutUrlLoader(this.modelCache);
        }
    }
}
