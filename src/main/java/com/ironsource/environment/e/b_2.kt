/*
 * A HandlerThread whose Handler is created by a() after start(); tasks posted before that are
 * dropped by the null-safe call.
 */
package com.ironsource.environment.e

import android.os.Handler
import android.os.HandlerThread

class b_2(name: String) : HandlerThread(name) {

    @JvmField
    var b: Handler? = null

    fun a() {
        b = Handler(looper)
    }

    fun a(task: Runnable, delay: Long) {
        b?.postDelayed(task, delay)
    }
}
