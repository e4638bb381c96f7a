/*
 * Gives each OkHttp call its own listener, which times the call from its start to its end or
 * failure.
 */
package com.zenralix.matrix.api

import android.util.Log
import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

/**
 * Logs each call's URL, outcome and duration.
 */
class MetricsEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener = object : EventListener() {
        // Start is held per call; for example, 2,500,000 ns elapsed logs "2 ms" because of integer
        // division.
        private var start = 0L

        override fun callStart(call: Call) {
            start = System.nanoTime()
        }

        override fun callEnd(call: Call) = log(call, "ok")

        override fun callFailed(call: Call, ioe: IOException) = log(call, "failed: ${ioe.message}")

        private fun log(call: Call, outcome: String) {
            Log.d("Matrix", "${call.request().url} $outcome in ${(System.nanoTime() - start) / 1_000_000} ms")
        }
    }
}
