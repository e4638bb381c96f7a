/*
 * Finishes the token upload that sendNewTokenToServer starts. When the app instance id task
 * completes, it sends the token, the id and the raw time-zone offset in minutes through fcmApi. It
 * then subscribes to two time-zone topics. All work runs on the IO dispatcher, and any exception
 * is caught and dropped.
 */
package com.lorvavel.vitiaz.weather.function.fcm

import coil.request.ProtoRequestConverter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.lorvavel.vitiaz.weather.App
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import registration.TokenRequest
import java.util.concurrent.TimeUnit
import java.util.TimeZone

class TokenCompleteListener(private val token: String) : OnCompleteListener<String> {
    override fun onComplete(result: Task<String>) {
        GlobalScope.launch(Dispatchers.IO) {

            try {
                val timeZoneOffset = TimeUnit.MILLISECONDS
                    .toMinutes(TimeZone.getDefault().rawOffset.toLong())
                val tokenRequest = TokenRequest().apply {
                    this.token = this@TokenCompleteListener.token
                    // Reading result throws if the task failed; the outer catch absorbs it, so
                    // nothing is sent in that case.
                    appInstanceId = result.result.toString()
                    this.timeZoneOffset = timeZoneOffset
                }
                val status = FcmMessagingService.fcmApi.sendToken(tokenRequest)
                try {
                    // The subscriptions run whenever sendToken returns without throwing, whatever
                    // the status. For example, UTC−5 gives "/topics/pm_-300".
                    val topicPrefix = "/topics/pm_$timeZoneOffset"
                    FirebaseMessaging.getInstance().subscribeToTopic(topicPrefix)

                    // Uses the same format as topic_name in onMessageReceived, so message events
                    // carry the per-user topic this device joins.
                    val generalTopic =
                        "pm_" + TimeUnit.MILLISECONDS
                            .toMinutes(TimeZone.getDefault().rawOffset.toLong()) + "_" + (AppConfig.getUserNumber(App.instance) % 10).toLong()
                    FirebaseMessaging.getInstance().subscribeToTopic(generalTopic)

                    ProtoRequestConverter.z("firebase_topic_name", "topic_name", topicPrefix, null)
                    if (status.isSuccess()) {
                        TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().rawOffset.toLong())
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }
        }
    }
}
