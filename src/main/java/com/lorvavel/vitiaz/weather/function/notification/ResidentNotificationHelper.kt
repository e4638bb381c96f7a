/*
 * Builds and posts the app's weather notification, either the ongoing resident form or a reminder
 * form. createNotification picks the channel and dismiss behaviour, then attaches RemoteViews from
 * createRemoteViews. Those views are filled from WeatherSettings.notificationData, and their taps
 * reach MainActivity, SettingsActivity and recall screens through PendingIntents.
 * showResidentNotification and refreshNotification both post under the same id, and both do
 * nothing when the key_fgs_enable preference is false; it counts as true when unset.
 * refreshNotification also needs saved notification data, while showResidentNotification posts
 * without it, using an empty NotificationItemBean.
 */
package com.lorvavel.vitiaz.weather.function.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallScene
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity
import com.lorvavel.vitiaz.weather.function.simplify.CommSimplifyFunActivity
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import prefs.multiprocess.MultiProcessPreferences
import prefs.PrefsManager

object ResidentNotificationHelper {
    @JvmStatic
    fun showResidentNotification() {
        val app = App.instance
        val prefsManager = PrefsManager.get(app)
        val config = prefsManager.defaultStore as MultiProcessPreferences
        if (!config.getBoolean(
                "key_fgs_enable",
                true
            )
        ) {
            return
        }
        // Anything thrown while building or posting is caught and dropped, so callers get no
        // signal that posting failed.
        try {
            val notification = createNotification(App.instance, false)
            // Id 10873 is shared with refreshNotification, so notify there replaces this same
            // notification.
            // No foreground service holds it: it is posted as an ongoing notification.
            NotificationManagerCompat.from(App.instance).notify(
                10873,
                notification
            )
        } catch (_: Throwable) {
        }
    }

    /**
     * With isRemindLater false, the notification goes on the notification_z channel, stays ongoing
     * and is not removed on tap. With true, it goes on the reminder channel, can be dismissed and
     * cancels itself on tap. The builder's channel id must match the channel created below, or
     * Android 8 and above will not show it.
     */
    fun createNotification(context: Context, isRemindLater: Boolean): Notification {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        var notiBuilder = NotificationCompat.Builder(
            context,
            "com.lorvavel.vitiaz.notification_z"
        )
        if (isRemindLater) {
            notiBuilder = NotificationCompat.Builder(
                context,
                "com.lorvavel.vitiaz.notification.reminder"
            )
        }
        notiBuilder.setAutoCancel(false)
        notiBuilder.setOngoing(true)
        if (isRemindLater) {
            notiBuilder.setAutoCancel(true)
            notiBuilder.setOngoing(false)
        }
        notiBuilder.setContentTitle(context.resources.getString(R.string.app_name))
        notiBuilder.setDefaults(8)
        // The builder sets no vibration, and on Android 8 and above the channel below also has no
        // sound and no vibration, because there the channel decides.
        notiBuilder.setVibrate(null)
        notiBuilder.setGroup("resident_notification")
        notiBuilder.setSmallIcon(R.drawable.ic_launcher_notification)
        notiBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_launcher_notification
            )
        )
        // On Android 12 and above, the collapsed view uses notification_weather_style1 and the
        // expanded view uses style2. Below that, only style2 is set, as both the legacy content
        // and the custom content view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val remoteViews = createRemoteViews(context, false)
            notiBuilder.setContent(remoteViews)
            notiBuilder.setCustomContentView(remoteViews)
            notiBuilder.setCustomBigContentView(createRemoteViews(context, true))
        } else {
            val remoteViews = createRemoteViews(context, true)
            notiBuilder.setContent(remoteViews)
            notiBuilder.setCustomContentView(remoteViews)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channel = NotificationChannel(
                "com.lorvavel.vitiaz.notification_z",
                context.resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            if (isRemindLater) {
                channel = NotificationChannel(
                    "com.lorvavel.vitiaz.notification.reminder",
                    context.resources.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            }
            channel.vibrationPattern = null
            channel.setSound(
                null, AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            channel.enableVibration(false)
            // Re-creating a channel id that already exists does not raise its importance or change
            // its sound or vibration. These settings only take effect the first time each id is
            // created.
            notificationManagerCompat.createNotificationChannel(channel)
        }
        return notiBuilder.build()
    }

    /** The name the notification-permission dialog calls once it closes. */
    fun refresh() = refreshNotification(App.instance)

    /**
     * Unlike showResidentNotification, this posts only when saved notification data exists, and it
     * lets exceptions reach the caller. cxt is used for building and posting, while the preference
     * check always uses App.instance.
     */
    fun refreshNotification(cxt: Context) {
        val config = PrefsManager.get(App.instance).defaultStore as MultiProcessPreferences
        if (!config.getBoolean("key_fgs_enable", true)) {
            return
        }
        val weatherNotification = WeatherSettings.notificationData
        if (weatherNotification != null) {
            val notificationManager = NotificationManagerCompat.from(cxt)
            notificationManager.notify(10873, createNotification(cxt, false))
        }
    }

    /**
     * isSmallView only chooses the layout: true gives notification_weather_style2 and false gives
     * style1. Both layouts are filled with the same data and the same click targets.
     */
    fun createRemoteViews(context: Context, isSmallView: Boolean): RemoteViews {
        val remoteViews: RemoteViews = if (isSmallView) {
            RemoteViews(context.packageName, R.layout.notification_weather_style2)
        } else {
            RemoteViews(context.packageName, R.layout.notification_weather_style1)
        }
        var weatherData = WeatherSettings.notificationData
        if (weatherData == null) {
            // Without saved data, an empty NotificationItemBean is used, so every field shows that
            // bean's defaults.
            weatherData = NotificationItemBean()
        }
        remoteViews.setTextViewText(
            R.id.tv_temperature_range_max,
            "H:" + weatherData.tempH
        )
        remoteViews.setTextViewText(
            R.id.tv_temperature_range_min,
            "L:" + weatherData.tempL
        )
        remoteViews.setTextViewText(
            R.id.tv_temp,
            weatherData.temp
        )
        remoteViews.setImageViewResource(
            R.id.iv_logo_weather,
            weatherData.icon
        )

        remoteViews.setTextViewText(
            R.id.tv_weather,
            weatherData.weatherType
        )
        remoteViews.setTextViewText(
            R.id.tv_city,
            weatherData.city
        )
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The MainActivity and SettingsActivity intents share request code 1136912392 but target
        // different activities, so Android keeps them as separate PendingIntents.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match.
        val pendingIntent = PendingIntent.getActivity(
            context,
            1136912392,
            intent,
            getPendingIntentFlags()
        )
        remoteViews.setOnClickPendingIntent(R.id.root_view, pendingIntent)
        // The three recall buttons get their PendingIntents from createRecallIntent. A null
        // result, for an action that RecallScene does not know, is passed to
        // setOnClickPendingIntent as is.
        remoteViews.setOnClickPendingIntent(
            R.id.tv_hourly,
            createRecallIntent(context, "weather/hour")
        )
        remoteViews.setOnClickPendingIntent(
            R.id.tv_daily,
            createRecallIntent(context, "weather/fifteenth")
        )
        remoteViews.setOnClickPendingIntent(
            R.id.tv_wind,
            createRecallIntent(context, "weather/wind")
        )
        val settingIntent = Intent(context, SettingsActivity::class.java)
        settingIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        settingIntent.putExtra(
            "key_is_from_recall",
            true
        )
        val settingPendingIntent = PendingIntent.getActivity(
            context,
            1136912392,
            settingIntent,
            getPendingIntentFlags()
        )
        remoteViews.setOnClickPendingIntent(R.id.tv_setting, settingPendingIntent)
        return remoteViews
    }

    fun getPendingIntentFlags(): Int {
        // Android 12 and above require each PendingIntent to state its mutability, so
        // FLAG_IMMUTABLE is added there. Older versions use only FLAG_UPDATE_CURRENT.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        else PendingIntent.FLAG_UPDATE_CURRENT
    }

    /**
     * Returns null when no RecallScene matches target. All recall intents open
     * CommSimplifyFunActivity and differ only in extras, which Android ignores when matching
     * PendingIntents. The request code target.hashCode() keeps, for example, weather/hour and
     * weather/wind apart, instead of letting one overwrite the other's extras through
     * FLAG_UPDATE_CURRENT.
     */
    fun createRecallIntent(context: Context, target: String): PendingIntent? {
        val scene = RecallScene.findByAction(target)
        if (scene != null) {
            val intent = Intent(context, CommSimplifyFunActivity::class.java)
            intent.putExtra("key_is_from_recall", true)
            RecallUtil.putRecallExtras(intent, scene)
            return PendingIntent.getActivity(
                context, target.hashCode(), intent,
                getPendingIntentFlags()
            )
        }
        return null
    }
}
