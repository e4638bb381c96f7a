/*
 * Provides one shared NotificationApi client, created from App's network configuration, and a
 * suspend call that fetches the notification block with a newly constructed NotificationRequest.
 */
package com.lorvavel.vitiaz.weather.function.api

import com.lorvavel.vitiaz.weather.App
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.coroutineScope
import notification.NotificationRequest as PushRequest

object NotificationRepo {
    /**
     * Created on first access and reused for every later call.
     */
    val notificationApi by lazy {
        SharedHelpers.c0(App.getNetworkConfig())
            .create(NotificationApi::class.java)
    }

    suspend fun getNotificationBlock() = coroutineScope { notificationApi.fetch(PushRequest()) }

}
