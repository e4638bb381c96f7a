/*
 * Keeps a home-screen weather widget current. Each update broadcast loads the default location's
 * weather on an IO coroutine, then on the main thread fills one RemoteViews with the city, current
 * conditions and up to seven daily forecasts, and pushes it to every instance of this provider.
 * Refreshes chain through a one-shot alarm that fires the same update broadcast; it is re-armed on
 * every update and delete and cancelled when the last instance is removed. The alarm's
 * PendingIntent must be built identically each time so that cancelling and re-arming always hit
 * one entry.
 */
package com.lorvavel.vitiaz.weather.function.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.extensions.formatTemperature
import com.lorvavel.vitiaz.weather.main.MainActivity
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import java.util.UUID
import kotlin.reflect.SharedHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ai.response.Record

class WeatherWidgetProvider : AppWidgetProvider() {
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Rescheduling after a delete re-arms the chain for the remaining instances; when none
        // remain, scheduleUpdateAlarm returns without setting anything.
        context?.let { scheduleUpdateAlarm(it) }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A freshly built PendingIntent matches the armed one because action, component and
        // request code are identical, and extras are ignored when the system compares intents.
        alarmManager.cancel(createUpdatePendingIntent(context))
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Only a non-null empty array stops here; a null array still proceeds to fetch and redraw.
        if (appWidgetIds?.isEmpty() == true) {
            return
        }
        // The scope is created here and not tied to any lifecycle, so the fetch outlives this
        // call, and the alarm at the end is armed without waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            // Without a default location nothing is drawn, though the alarm is still re-armed.
            val data = WeatherUtil.getDefaultWeatherNode() ?: return@launch
            val weatherInfo = DefWeatherRepo.indexWeatherInfo(
                data.lon,
                data.lat,
                data.areaCode,
                data.idCode,
                data.province,
                data.city,
                data.district
            )
            // The views are built on the main thread once the repository call returns; an
            // exception here is only printed, and the widget keeps its previous content.
            withContext(Dispatchers.Main) {
                try {
                    val manager = AppWidgetManager.getInstance(context)
                    // Updating by component rather than by the passed ids redraws every instance
                    // of this provider with the same views.
                    val componentName = ComponentName(context, WeatherWidgetProvider::class.java)
                    val remoteViews =
                        RemoteViews(context.packageName, R.layout.outside_widget_layout)
                    remoteViews.setTextViewText(
                        R.id.tv_city,
                        data.provider.name()
                    )
                    // If weatherInfo is null, updateAppWidget is never called, so the widget keeps
                    // whatever it showed before, including the old city text.
                    weatherInfo?.let { info ->
                        val temperature = info.current.ratio.formatTemperature(true)
                        val code = info.current.code
                        val weatherRes = WeatherResMapper.getWeatherRes(
                            code,
                            null,
                            null,
                            null
                        )
                        remoteViews.setTextViewText(R.id.tv_temp, temperature)
                        remoteViews.setTextViewText(
                            R.id.tv_weather,
                            context.getString(weatherRes.weatherType)
                        )
                        remoteViews.setImageViewResource(R.id.iv_logo_weather, weatherRes.iconResId)
                        if (info.weaDailies.isNotEmpty()) {
                            // take(7) caps the list at the seven slots. With fewer dailies, e.g.
                            // 4, only slots 1 to 4 are filled, and slots 5 to 7 show the layout's
                            // defaults because the whole view is replaced.
                            info.weaDailies.asList().take(7).forEachIndexed { index, record ->
                                when (index) {
                                    0 -> bindDailyForecast(
                                        R.id.tv_date_1,
                                        R.id.iv_weather_state_1,
                                        record,
                                        remoteViews
                                    )

                                    1 -> bindDailyForecast(
                                        R.id.tv_date_2,
                                        R.id.iv_weather_state_2,
                                        record,
                                        remoteViews
                                    )

                                    2 -> bindDailyForecast(
                                        R.id.tv_date_3,
                                        R.id.iv_weather_state_3,
                                        record,
                                        remoteViews
                                    )

                                    3 -> bindDailyForecast(
                                        R.id.tv_date_4,
                                        R.id.iv_weather_state_4,
                                        record,
                                        remoteViews
                                    )

                                    4 -> bindDailyForecast(
                                        R.id.tv_date_5,
                                        R.id.iv_weather_state_5,
                                        record,
                                        remoteViews
                                    )

                                    5 -> bindDailyForecast(
                                        R.id.tv_date_6,
                                        R.id.iv_weather_state_6,
                                        record,
                                        remoteViews
                                    )

                                    6 -> bindDailyForecast(
                                        R.id.tv_date_7,
                                        R.id.iv_weather_state_7,
                                        record,
                                        remoteViews
                                    )

                                    else -> {}
                                }
                            }
                        }
                        remoteViews.setOnClickPendingIntent(
                            R.id.root_layout,
                            createMainPendingIntent(context)
                        )
                        manager.updateAppWidget(componentName, remoteViews)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        scheduleUpdateAlarm(context!!)
    }

    /**
     * Fills one forecast slot: the text view gets item.notes passed through SharedHelpers.x, and
     * the image view gets the icon that WeatherResMapper returns for item.author.
     */
    fun bindDailyForecast(
        textViewId: Int,
        imageViewId: Int,
        item: Record,
        views: RemoteViews
    ) {
        views.setTextViewText(
            textViewId,
            SharedHelpers.x(item.notes, false)
        )
        views.setImageViewResource(
            imageViewId,
            WeatherResMapper.getIconResId(item.author)
        )
    }

    /**
     * Returns the ids of every placed instance of this provider; an empty array means no widget is
     * on the home screen.
     */
    fun getWidgetIds(context: Context): IntArray = AppWidgetManager.getInstance(context)
        .getAppWidgetIds(ComponentName(context, WeatherWidgetProvider::class.java))

    fun createMainPendingIntent(context: Context): PendingIntent {
        return Intent(context, MainActivity::class.java).let {
            it.putExtra("key_need_tracker_event", "notify")
            it.putExtra("key_need_tracker_property", "location")
            it.putExtra("key_need_tracker_source", "appwidget")
            it.putExtra("key_is_from_recall", true)
            it.putExtra("default_city", true)
            it.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            // A random request code gives each call its own PendingIntent instead of overwriting
            // the extras of an earlier one. On Android 12 (S) and later a mutability flag is
            // mandatory, so FLAG_IMMUTABLE is added there.
            PendingIntent.getActivity(
                context,
                UUID.randomUUID().hashCode(),
                it,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }

    fun createUpdatePendingIntent(context: Context): PendingIntent =
        AppWidgetManager.ACTION_APPWIDGET_UPDATE.let {
            val appWidgetIds = getWidgetIds(context)
            val intent = Intent(context, WeatherWidgetProvider::class.java).setAction(it)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            PendingIntent.getBroadcast(
                context,
                -573374216,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }

    fun scheduleUpdateAlarm(context: Context) {
        // No placed widgets means no alarm, which ends the refresh chain.
        if (getWidgetIds(context).isEmpty()) {
            return
        }
        // next refresh in ten minutes
        val triggerAtMillis = System.currentTimeMillis() + 600000L
        val updatePendingIntent = createUpdatePendingIntent(context)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Cancelling first leaves at most one pending alarm. The alarm is one-shot; the refresh
        // repeats only because its broadcast runs onUpdate, which calls this method again.
        alarmManager.cancel(updatePendingIntent)
        // RTC does not wake a sleeping device, so a due refresh waits until the device is awake;
        // set() may also deliver later than the trigger time on newer Android versions.
        alarmManager.set(
            AlarmManager.RTC,
            triggerAtMillis,
            updatePendingIntent
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
