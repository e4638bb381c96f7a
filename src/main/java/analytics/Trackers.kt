@file:JvmName("Trackers")

package analytics

import android.content.Context

/** The process's event tracker, as TrackerFactory gives it. */
fun getEventScheduler(context: Context): Any = TrackerFactory.get(context)
