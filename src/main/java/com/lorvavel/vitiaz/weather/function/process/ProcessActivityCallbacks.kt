/*
 * As application lifecycle callbacks it reacts only to resume, and the other six callbacks do
 * nothing.
 */
package com.lorvavel.vitiaz.weather.function.process

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Tells ProcessObservable of every activity that comes to the front. */
class ProcessActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    /**
     * Resume rather than start is used because it fires each time an activity regains the
     * foreground, including after it was only paused.
     */
    override fun onActivityResumed(activity: Activity) {
        ProcessObservable.getInstance().setActivity(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
