/*
 * Shows a queued notification when its message arrives: msg.what is the key of a task in the
 * helper's shared pendingTasks map.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import com.lorvavel.vitiaz.weather.App

class AlertMessageHandler(private val helper: NotificationAlert.NotificationAlertHelper) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val task = helper.pendingTasks[msg.what]
        if (task != null) {
            // The task is removed before it is shown, so a repeated message with the same what
            // finds nothing and shows nothing.
            helper.pendingTasks.remove(msg.what)
            helper.showNotification(ContextCompat.getDrawable(App.instance, task.data.icon), task.data, task.launchStyle, task.actionConfig, task.counter, task.launchMode)
        }
        // Returns true even when no task matched, so every message counts as handled.
        return true
    }
}
