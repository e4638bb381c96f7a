/*
 * Lazily creates and shares a background thread pool and a main-looper Handler. Each is built on
 * first use with double-checked locking on the class. The fields are volatile so other threads see
 * the fully built object. The constructor throws, so the class is used only through its static
 * methods.
 */
package com.lorvavel.vitiaz.weather.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtil {

    public static volatile ThreadPoolExecutor executor;
    public static volatile Handler mainHandler;

    public ThreadUtil() {
        throw new UnsupportedOperationException();
    }

    static {
        Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    }

    public static final void executeOnIo(Runnable runnable) {
        if (executor == null) {
            synchronized (ThreadUtil.class) {
                if (executor == null) {
                    // With an unbounded queue, extra threads are added only when the queue refuses
                    // a task. The pool therefore keeps its single core thread and runs tasks one
                    // at a time in submission order.
                    executor = new ThreadPoolExecutor(1, 15, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                            new IoThreadFactory());
                }
            }
        }
        executor.execute(runnable);
    }

    public static final void runOnMain(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (ThreadUtil.class) {
                if (mainHandler == null)
                    mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        // The runnable runs later on the main thread, even when the caller is already on it.
        mainHandler.post(runnable);
    }

    public static final class IoThreadFactory implements ThreadFactory {
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public final Thread newThread(Runnable task) {
            final String prefix = "io-pool";
            // Threads are named io-pool#1, io-pool#2 and so on, numbered by this factory instance.
            Thread thread = new Thread(task, prefix + '#' + this.threadCount.getAndIncrement());
            return thread;
        }
    }

}
