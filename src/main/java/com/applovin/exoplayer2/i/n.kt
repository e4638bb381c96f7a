package com.applovin.exoplayer2.i

import com.applovin.exoplayer2.c.i_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.util.JsonUtil
import app.clicks.NotificationPermissionDialog
import org.json.JSONObject
import r6.ServerPolicy
import x6.FailureUtilsKt
import y6.EventScheduler

// Holds a single target and serves whichever of the callbacks below it was created for.
class n(@JvmField val c: Any) : i_2.a_2<i_2>, Continuation<Any?, Any?>, ServerPolicy, NotificationPermissionDialog.DismissListener {

    override fun onEvent(s: String, jsonObject: JSONObject) {
        val app = c as App
        val hashMap = HashMap<String, Any>()
        try {
            // If the JSON cannot be converted, the error is dropped and the event is still logged
            // with an empty parameter map.
            hashMap.putAll(JsonUtil.toMap(jsonObject))
        } catch (unused: Exception) {
        }
        (FailureUtilsKt.getEventScheduler(app) as EventScheduler).logEvent(s, hashMap)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val taskCompletionSource = c as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // trySetResult and trySetException do nothing once the source is complete, so the
            // first outcome wins.
            taskCompletionSource.trySetResult(task.result)
            return null
        }
        val exception = task.exception
        taskCompletionSource.trySetException(exception!!)
        return null
    }

    override fun releaseOutputBuffer(outputBuffer: i_2) {
        c_2.a(c as c_2, outputBuffer as k_2)
    }
}
