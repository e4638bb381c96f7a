/*
 * Lifecycle observer kept as one lazily created process-wide instance, holding a weak activity
 * reference and a main-thread handler. On start it calls ProtoRequestConverter.y with an event key
 * and queues a delayed handler task. On stop it records the stop time and clears the handler's
 * queue, so that task does not run after a stop.
 */
package com.lorvavel.vitiaz.weather.function.process

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil.request.ProtoRequestConverter
import java.lang.ref.WeakReference

class ProcessObservable private constructor() : DefaultLifecycleObserver {

    companion object {
        /**
         * lazy uses its default synchronized mode, so concurrent first calls to getInstance still
         * build a single instance.
         */
        private val instance: Lazy<ProcessObservable> = lazy {
            ProcessObservable()
        }
        fun getInstance(): ProcessObservable = instance.value
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Weak so that holding the activity here does not keep it from being collected; null until
     * setActivity is called.
     */
    private var activityRef:WeakReference<Activity>? = null
    private var lastStopTime = 0L

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        ProtoRequestConverter.y("event_launch",null)
        handler.postDelayed({ }, 600)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        lastStopTime = System.currentTimeMillis()
        // A null token removes every callback and message on this handler, including the task
        // posted in onStart.
        handler.removeCallbacksAndMessages(null)
    }
}
