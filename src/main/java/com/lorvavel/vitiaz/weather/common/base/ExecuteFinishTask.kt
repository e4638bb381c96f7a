/*
 * Waits delayTime, then runs the task and finishes if the scope is still active and the activity
 * is alive. It does not check flag bit 1 the way finishWithTask does.
 */
package com.lorvavel.vitiaz.weather.common.base

import com.zenralix.matrix.SystemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.executeFinishTask(delayTime : Long, activity: BaseTaskActivity) {
  delay(delayTime)

  if (!isActive) {
    return
  }

  if (SystemInfo.isActivityAlive(activity)) {
    activity.runTask(activity.function)
    activity.finish()
  }
}
