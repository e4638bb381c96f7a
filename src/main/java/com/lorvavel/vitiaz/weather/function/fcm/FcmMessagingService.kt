/*
 * Receives Firebase Cloud Messaging token updates and incoming messages. A new token is stored in
 * multi-process preferences and, once the analytics app instance id task completes, handed to
 * TokenCompleteListener for upload. requestSendFcmMessage posts a send request through fcmApi when
 * a network is reported. Otherwise it registers one FcmNetworkStateMonitor to wait for
 * connectivity, and failed sends retry with growing delays counted in the shared retryCount. An
 * incoming message picks a style from its data, passes it with priorities and a topic name to
 * ProtoRequestConverter.A, and may trigger a refresh; when a title is present it refreshes the
 * resident notification, posts a delayed runnable, or shows a high-importance notification that
 * opens SplashActivity.
 */
package com.lorvavel.vitiaz.weather.function.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import coil.request.ProtoRequestConverter
import com.applovin.impl.sdk.a0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity
import app.common.AppCommon
import config.AppConfig
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import message.SendRequest
import prefs.multiprocess.MultiProcessPreferences

class FcmMessagingService : FirebaseMessagingService() {

    companion object {

        /**
         * Shared by every call and coroutine in the process. sendNewTokenToServer resets it to 0,
         * and each failed send in requestSendFcmMessage increments it once.
         */
        private var retryCount = 0

        /**
         * Built on first access from App.getNetworkConfig() via SharedHelpers.c0, then reused here
         * and by TokenCompleteListener.
         */
        val fcmApi: FcmApi by lazy {
            SharedHelpers.c0(App.getNetworkConfig()).create(FcmApi::class.java)
        }

        /**
         * The token is persisted before the upload starts, so it stays stored even if the upload
         * never succeeds.
         */
        fun sendNewTokenToServer(token: String) {

            val edit = (AppCommon.commonStorage as MultiProcessPreferences).Editor()

            edit.putString("key_fcm_token", token)

            edit.apply()

            // Resetting here gives the retry chain in requestSendFcmMessage a fresh budget after
            // each new token.
            retryCount = 0

            FirebaseAnalytics.getInstance(App.instance).appInstanceId
                .addOnCompleteListener(TokenCompleteListener(token))
        }

        fun requestSendFcmMessage(token: String) {

            var isNetworkAvailable = false

            // If the service is missing or reading the network state throws, isNetworkAvailable
            // stays false and the call takes the monitor path.
            try {
                val connectivityManager = App.instance
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (connectivityManager != null) {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    isNetworkAvailable = networkInfo?.isConnectedOrConnecting == true
                }
            } catch (e: Exception) {
            }

            if (!isNetworkAvailable) {
                // Wait for connectivity; the monitor resends once a network is available
                if (FcmNetworkStateMonitor.currentMonitor == null) {
                    val networkRequest: NetworkRequest = NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build()

                    val monitor = FcmNetworkStateMonitor()
                    FcmNetworkStateMonitor.currentMonitor = monitor

                    FcmNetworkStateMonitor.connectivityManager.value.registerNetworkCallback(networkRequest, monitor)
                }
                return
            }

            // Launched in GlobalScope on the IO dispatcher, so the send and its retries are not
            // tied to this service's lifetime.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val response = fcmApi.sendMessage(SendRequest().apply {
                        this.token = token
                    })

                    // Success ends the chain without changing retryCount.
                    if (response.isSuccess()) {
                        return@launch
                    }
                } catch (e: Exception) {
                }

                // Retry at most three times with a growing delay
                if (++retryCount > 3) {
                    return@launch
                }

                // The first failure sets retryCount to 1 and waits 5 s, the next waits 10 s, then
                // 15 s; the fourth failure raises it to 4 and stops.
                delay(retryCount * 5000L)
                // The recursive call rechecks the network, so a retry that finds no connection
                // switches to the monitor path.
                requestSendFcmMessage(token)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        sendNewTokenToServer(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // A missing key defaults to "newNotification", which matches neither special branch below,
        // so a message with a title is shown as a notification.
        val style = if (message.data.containsKey("key_fcm_show_notification_style")) {
            Objects.toString(message.data["key_fcm_show_notification_style"])
        } else {
            "newNotification"
        }


        // topic_name uses the same format as generalTopic in TokenCompleteListener: raw time-zone
        // offset in minutes, then user number modulo 10. For example, UTC+2 with user number 37
        // gives "pm_120_7".
        mapOf(
            "start" to style,
            "priority" to message.priority,
            "originalPriority" to message.originalPriority,
            "topic_name" to ("pm_" + TimeUnit.MILLISECONDS
                .toMinutes(TimeZone.getDefault().rawOffset.toLong()) + "_" + (AppConfig.getUserNumber(App.instance) % 10).toLong())
        ).let {
            ProtoRequestConverter.A("event_fcm_notification_start", it, null)
        }

        // originalPriority is the priority the sender requested, which can differ from priority if
        // delivery was downgraded.
        if (message.originalPriority == RemoteMessage.PRIORITY_HIGH) {
            GlobalScope.launch(Dispatchers.IO) {
                App.instance.refreshManager.refresh(3)
            }
        }

        // Without a title key, no branch runs, whatever the style.
        if (message.data.containsKey("title")) {
            if (TextUtils.equals(style, "refreshFgsNotification")) {

                ResidentNotificationHelper.refreshNotification(this)
            } else if (TextUtils.equals(style, "restartFgs")) {

                // Posts a0_2.d on the main looper after a one-second delay.
                Handler(Looper.getMainLooper())
                    .postDelayed(a0_2.d, 1000L)
            } else {
                val title = message.data["title"].toString()

                mapOf(
                    "content" to title,
                    "priority" to message.priority,
                    "originalPriority" to message.originalPriority
                ).let {
                    ProtoRequestConverter.A("event_fcm_notification_show", it, null)
                }

                val compat = NotificationManagerCompat.from(this)
                val notificationManagerCompat = NotificationManagerCompat.from(this)
                // The channel id must match the channel created below.
                val builder = NotificationCompat.Builder(this, "com.lorvavel.vitiaz.notification_fcm")
                with(builder) {
                    setSmallIcon(R.drawable.ic_launcher_notification)
                    setAutoCancel(true)

                    setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.ic_launcher_notification))
                    setContentTitle(title)

                    val intent = Intent(this@FcmMessagingService, SplashActivity::class.java)
                    intent.putExtra("key_fcm_content", title)
                    // Request code 10886 is fixed and FLAG_UPDATE_CURRENT is set, so each message
                    // replaces the extras of the earlier pending intent. FLAG_IMMUTABLE is added
                    // from Android 12, where a mutability flag is required.
                    val activity = PendingIntent.getActivity(
                        this@FcmMessagingService, 10886, intent,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    setContentIntent(activity)
                    // Channels exist only from Android 8; creating an existing channel again does
                    // not add a duplicate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManagerCompat.createNotificationChannel(
                            NotificationChannel(
                                "com.lorvavel.vitiaz.notification_fcm",
                                this@FcmMessagingService.resources.getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_HIGH
                            )
                        )
                    }
                    // Used before Android 8, where channel importance does not apply.
                    setPriority(NotificationCompat.PRIORITY_HIGH)

                }

                // The id 1088 is fixed, so a newer message replaces the earlier notification
                // instead of stacking.
                compat.notify(1088, builder.build())
            }
        }
    }
}
