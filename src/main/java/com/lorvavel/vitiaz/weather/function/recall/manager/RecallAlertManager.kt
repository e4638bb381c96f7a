/*
 * Turns a scene string into a recall notification. The scene's token is resolved to a content
 * config through RecallPolicyParser, using the news path or the regular path. Display styles are
 * then picked for each allowed mode, and weather is loaded when a chosen style needs it. All of
 * that runs in a GlobalScope coroutine on the IO dispatcher. It then switches to Main to build the
 * launch intent and its tracking bundle, and hands a RecallData to NotificationAlert. News actions
 * are reported back through the parser's news repository.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import ai.response.WeatherInfo
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.os.bundleOf
import app.message.Record
import com.zenralix.weather.data.DefWeatherRepo
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.common.base.Function
import com.lorvavel.vitiaz.weather.function.ads.NewsAlertUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class RecallAlertManager(val context: Context) {
    companion object {

        @get:JvmName("instanceValue")
        val instance: RecallAlertManager by lazy { RecallAlertManager(
            App.instance.applicationContext) }

        /** The name the trampoline reads the singleton by. */
        fun getInstance(): RecallAlertManager = instance

        /**
         * Offsets the enum ordinal so type ids start at 10000, e.g. ordinal 2 gives 10002.
         */
        fun getTypeId(type: Function): Int = type.ordinal + 10000
    }

    /**
     * Shared across every alert call and incremented once per call that passes the scene checks;
     * the value is logged as launch_counter.
     */
    private val counter = AtomicInteger()

    /**
     * Returns silently when the scene is null, empty or yields no token. The trigger is passed
     * unchanged into the tracking bundle and into RecallData.
     */
    fun alert(scene: String?, trigger: Int, context: Context) {
        if (scene.isNullOrEmpty()) {
            return
        }
        val validScene = RecallUtil.extractDollarToken(scene) ?: return
        var extra: Parcelable? = null
        // Incremented before the coroutine starts, so each accepted call gets its own number even
        // if it later finds no config.
        val launchCounter = counter.addAndGet(1)
        GlobalScope.launch(Dispatchers.IO) {
            val config: RecallContentEntity?
            if (NewsAlertUtil.isNewsRecommendAlert(validScene)) {
                config = RecallPolicyParser.sInstance
                    .peekNews(validScene)
            } else {
                config = RecallPolicyParser.sInstance
                    .peekRecallContentByScene(validScene)
            }
            if (config == null) {
                return@launch
            }
            // The config's action must map to a RecallScene, otherwise nothing is shown.
            val recallScene = RecallScene.findByAction(config.action) ?: return@launch
            // Mode values outside 1..4 are dropped, and an empty result defaults to mode 3, e.g.
            // [0, 5] becomes [3] and [2, 7] becomes [2].
            val modes: List<Int> = config.mode.filter { it in 1..4 }.ifEmpty { listOf(3) }
            var notificationLaunchStyle: String? = null
            var fsiLaunchStyle: String? = null
            var dialogLaunchStyle: String? = null
            // A later mode of the same group overwrites the style an earlier one picked, so with
            // [3, 4] the second random pick is the one kept.
            for (mode in modes) {
                when (mode) {
                    3, 4 -> {
                        // An empty template list falls back to the parser's global
                        // notificationStyle.
                        notificationLaunchStyle = if (config.notificationTemplate.isEmpty()) {
                            RecallPolicyParser.sInstance.notificationStyle
                        } else {
                            config.notificationTemplate.random()
                        }
                        fsiLaunchStyle = RecallUtil.pickRandomContent(config)
                    }

                    1, 2 -> {
                        dialogLaunchStyle = RecallUtil.pickRandomContent(config)
                    }
                }
            }
            val launchStyle = LaunchStyle(notificationLaunchStyle, dialogLaunchStyle, fsiLaunchStyle)

            // Weather is fetched only when at least one picked style uses weather; otherwise
            // RecallData gets null.
            val weatherResponse: WeatherInfo? = if (launchStyle.hasAnyStyle()) getWeatherResponse() else null
            //update content
            RecallUtil.updateRecallTitle(config, launchStyle)

            withContext(Dispatchers.Main) {
                // Only modes 3 and 4 act here. Dialog styles from modes 1 and 2 reach
                // NotificationAlert inside launchStyle. With modes [3, 4], NotificationAlert.alert
                // is called twice with the same style.
                for (mode in modes) {
                    when (mode) {
                        3, 4 -> {
                            launchStyle.notification?.let {  style ->
                                val trackStyle = launchStyle.getShowAndClickTrackValue()
                                // The intent is built from the manager's own context, not from the
                                // context argument of alert.
                                val intent = RecallUtil.createRecallIntent(config, this@RecallAlertManager.context)
                                intent.putExtra("key_is_from_recall", true)
                                if (config.extra != null) {
                                    intent.putExtra("key_content_extra", config.extra)
                                }
                                RecallUtil.putRecallExtras(intent, recallScene)
                                intent.putExtra("key_track_click_in_task_activity",true)
                                // Optional keys (content_group, icon_url and the Record fields)
                                // are written only when present, so readers of n_ck_used must
                                // allow them to be absent.
                                val nLogMap = bundleOf().apply {
                                    putString("style",style)
                                    putString("launch_style",trackStyle)
                                    putInt("glb_trigger",trigger)
                                    putInt("launch_counter",launchCounter)
                                    putString("scene",scene)
                                    putString("title",config.title)
                                    putString("content",config.content)
                                    putString("jump_act",config.action)
                                    if (config.contentId.isNotEmpty()) {
                                        putString("content_group",config.contentId)
                                    }
                                    putString("content_language",config.language)
                                    if (!config.iconUrl.isNullOrEmpty()) {
                                        putString("icon_url", config.iconUrl)
                                    }
                                    // This local shadows the outer extra, so only the bundle sees
                                    // config.extra here.
                                    val extra = config.extra
                                    if (extra is Record) {
                                        putLong("template_ID", extra.updatedAt)
                                        putLong("id", extra.timestamp)
                                        putString("category", extra.notes)
                                    }
                                    putString("present_mod","notification")
                                }
                                intent.putExtra("n_ck_used",nLogMap)
                                // CLEAR_TASK together with CLEAR_TOP makes the target start in a
                                // fresh task, replacing whatever task already held it.
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                val data = RecallData(
                                   recallScene.function, scene, config, intent,
                                    recallScene.icon.iconRes, extra, style, mode,trackStyle, trigger,weatherResponse
                                )
                                NotificationAlert.instance.alert(
                                    this@RecallAlertManager.context,
                                    data,
                                   launchStyle,
                                   recallScene,
                                    launchCounter,
                                    modes
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    data class LaunchStyle(
        val notification: String? = null,
        val dialog: String? = null,
        val fsiDialog: String? = null,
    ) {
        /**
         * True if any of the three styles, the FSI one included, needs weather data.
         */
        fun hasAnyStyle(): Boolean {
            return RecallUtil.isUseWeatherStyle(notification)
                    || RecallUtil.isUseWeatherStyle(fsiDialog)
                    || RecallUtil.isUseWeatherStyle(dialog)
        }

        /**
         * Only the notification and dialog styles are reported; fsiDialog never appears in the
         * track value.
         */
        fun getShowAndClickTrackValue(): String {
            return listOfNotNull("notification".takeIf { !notification.isNullOrEmpty() },
                "dialog".takeIf { !dialog.isNullOrEmpty() }).joinToString { it }
        }
    }

    /**
     * Tries sources in order. First the cached weather for the default node, then
     * WeatherUtil.cachedWeather, then the cache at the saved notification coordinates. Last, it
     * parses bytes stored in settings. Any exception in the first three steps is printed, and the
     * method returns null.
     */
    suspend fun getWeatherResponse(): WeatherInfo? {
        try {
            var weatherInfo = WeatherUtil.getDefaultWeatherNode()?.let {
                DefWeatherRepo.loadWeatherInfoCache(
                    lon = it.lon,
                    lat = it.lat,
                    areaCode = it.areaCode,
                    idCode = it.idCode,
                    province = it.province,
                    city = it.city,
                    district = it.district
                )
            }
            if (weatherInfo == null) {
                weatherInfo = WeatherUtil.cachedWeather
                weatherInfo?.let {
                    val location = it.location
                    withContext(Dispatchers.IO) {
                                DefWeatherRepo.loadWeatherInfoCache(
                            lon = location.longitude.toDouble(),
                            lat = location.latitude.toDouble(),
                            "",
                            "",
                            province = null,
                            city = null,
                            district = null
                        )
                    }
                }
            }
            // Reached only when neither the default node nor cachedWeather produced a result; the
            // lookup then uses the coordinates in notificationData.
            if (weatherInfo == null) {
                WeatherSettings.notificationData?.let {
                    val lon = it.lon
                    val lat = it.lat
                        weatherInfo = withContext(Dispatchers.IO) {
                                        DefWeatherRepo.loadWeatherInfoCache(
                                lon.toDouble(),
                                lat.toDouble(),
                                "",
                                "",
                                province = null,
                                city = null,
                                district = null
                            )
                        }
                }
            }
            if (weatherInfo != null) {
                return weatherInfo
            }
            try {
                val defWeatherInfo = WeatherSettings.settingConfig.getBytes(
                    "notification_default_data_byte", ByteArray(0)
                )
                // A missing or zero-length byte array means no stored default, so null is returned
                // instead of an empty WeatherInfo.
                return if (defWeatherInfo == null || defWeatherInfo.isEmpty()) {
                    null
                } else {
                    // Merges the stored protobuf bytes into a new WeatherInfo. A parse failure is
                    // caught by the inner handler and ends in the final null return.
                    WeatherInfo().also { com.google.protobuf.nano.MessageNano.mergeFrom(it, defWeatherInfo) }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Only configs whose extra is a Record can be reported; any other extra is ignored without
     * notice.
     */
    fun reportContentAction(contentEntity: RecallContentEntity, newsAction: Int) {
        val extra = contentEntity.extra
        if (extra is Record) {
            reportNewsAction(extra, newsAction)
        }
    }

    /**
     * Fire-and-forget on IO: the caller gets no result or error. The Record's timestamp and
     * updatedAt identify the item to the repository.
     */
    fun reportNewsAction(nano: Record, newsAction: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val repository = RecallPolicyParser.sInstance.newsRepository
            repository.reportNewsAction(nano.timestamp, nano.updatedAt, newsAction)
        }
    }
}
