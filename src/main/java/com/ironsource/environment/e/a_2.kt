/*
 * Holds a main-thread Handler and two HandlerThreads named isadplayer-background and
 * isadplayer-publisher-callbacks. Each is started in init, so a, b and c post a Runnable with no
 * delay to the main thread, the first thread or the second thread.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.Looper

object a_2 {
    @JvmField
    val b: Handler = Handler(Looper.getMainLooper())
    @JvmField
    val c: b_2
    @JvmField
    val d: b_2

    @JvmStatic
    fun a(): Looper = c.looper

    fun a(action: Runnable) {
        b.postDelayed(action, 0)
    }

    fun b(action: Runnable) {
        c.a(action, 0)
    }

    fun c(action: Runnable) {
        d.a(action, 0)
    }

    init {
        c = b_2("isadplayer-background")
        c.start()
        // a() reads the thread's looper, which exists only after start(); until a() has run, posts
        // through b_2 are silently dropped.
        c.a()

        d = b_2("isadplayer-publisher-callbacks")
        d.start()
        d.a()
    }
}
