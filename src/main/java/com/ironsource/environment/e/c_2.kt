/*
 * Offers static helpers to post to or cancel on the main thread, to post to one background
 * HandlerThread started in init, and to build a fixed-size thread pool.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object c_2 {

    @JvmField
    val b: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val c: b_2 = b_2("background")


    @JvmStatic
    fun a(): ThreadPoolExecutor =
        with(Runtime.getRuntime().availableProcessors()) {
            // Core and maximum size both equal the CPU count, so 8 cores give 8 threads. The
            // unbounded queue makes extra tasks wait rather than be rejected, and each call builds
            // a new pool.
            ThreadPoolExecutor(
                this,
                this,
                Long.MAX_VALUE,
                TimeUnit.NANOSECONDS,
                LinkedBlockingQueue()
            )
        }

    @JvmStatic
    fun a(action: Runnable) {
        // Removes only pending main-thread posts of this exact Runnable; tasks posted to the
        // background thread are not affected.
        b.removeCallbacks(action)
    }

    @JvmStatic
    fun a(action: Runnable, delay: Long) {
        b.postDelayed(action, delay)
    }

    @JvmStatic
    fun b(action: Runnable, delay: Long) {
        c.a(action, delay)
    }

    /**
     * b(Runnable) posts to the main thread, while b(Runnable, Long) posts to the background
     * thread; c(Runnable) is the no-delay background form.
     */
    fun b(action: Runnable) {
        a(action, 0)
    }

    fun c(action: Runnable) {
        b(action, 0)
    }

    init {
        c.start()
        c.a()
    }
}
