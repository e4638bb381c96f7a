/*
 * Shared helpers for the recall feature: they read template names from RecallConfig$UiTemplate by
 * reflection into three lazy lists, build the Intent that opens a recall screen, pick and adjust
 * recall content, format weather values, and build analytics parameter maps. Event reporting
 * starts in buildEventParams, which joins the scene, template and trigger of a RecallData with
 * buildDeviceStateTag and putContentParams. The report methods then add launch data and
 * caller-supplied entries on top, so custom keys override the built-in ones. Several helpers read
 * App.instance and the shared "page_recall" MultiProcessPreferences config, so the application
 * must be initialised before they are called.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.view.Display
import annotation.TemplateMarker as UseWeather
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.request.ImageRequest
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.function.ads.NewsAlertUtil
import com.lorvavel.vitiaz.weather.function.news.TrampolineActivity
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.PreloadImageBean
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallDialogCloseDetainmentEntity
import com.lorvavel.vitiaz.weather.function.simplify.CommSimplifyFunActivity
import com.lorvavel.vitiaz.weather.util.WeatherSettings
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import com.lorvavel.vitiaz.weather.util.WeatherUtil
import app.message.Record as FeedItem
import ai.response.Record as DailyWeather
import ai.response.HourlyWeather
import ai.response.WeatherInfo
import kotlinx.coroutines.runBlocking
import numbers.NumberUtil
import prefs.multiprocess.MultiProcessPreferences
import prefs.PrefsManager
import java.text.DecimalFormat
import java.util.regex.Pattern

object RecallUtil {

    /**
     * Collects the String values of RecallConfig$UiTemplate's fields that start with "dialog".
     * field.get(null) reads static fields only; an instance field would throw, and the catch then
     * keeps whatever was gathered before it. The list is computed once, on first access.
     */
    val mDialogEnableStyle by lazy {
        val list = mutableListOf<String>()
        try {
            `RecallConfig$UiTemplate`::class.java.declaredFields.forEach { field ->
                field.get(null)?.let { temp ->
                    if (temp is String && temp.startsWith("dialog")) {
                        list.add(temp)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }

    /**
     * Same reflective scan as mDialogEnableStyle, but keeps values starting with "notification": a
     * field holding "notification_big" lands here and "dialog_x" does not.
     */
    val mNotificationEnableStyle by lazy {
        val list = mutableListOf<String>()
        try {
            `RecallConfig$UiTemplate`::class.java.declaredFields.forEach { field ->
                field.get(null)?.let { temp ->
                    if (temp is String && temp.startsWith("notification")) {
                        list.add(temp)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }

    /**
     * Keeps the String value of every field carrying the TemplateMarker annotation (imported as
     * UseWeather), whatever its prefix; isUseWeatherStyle checks membership against this list.
     */
    val mUseWeatherStyle by lazy {
        val list = mutableListOf<String>()
        try {
            `RecallConfig$UiTemplate`::class.java.declaredFields.forEach { field ->
                if (field.getAnnotation(UseWeather::class.java) != null) {
                    field.get(null)?.let { temp ->
                        if (temp is String) {
                            list.add(temp)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list
    }

    fun createRecallIntent(c: RecallContentEntity, context: Context): Intent {
        // A news-recommend scene opens TrampolineActivity and anything else opens
        // CommSimplifyFunActivity; the scene token is first extracted from regexScene, and a null
        // token is passed on unchanged.
        val clazz: Class<*> = if (NewsAlertUtil.isNewsRecommendAlert(extractDollarToken(c.regexScene))) {
            TrampolineActivity::class.java
        } else {
            CommSimplifyFunActivity::class.java
        }
        val newIntent = Intent(context, clazz)

        // The same check is repeated, so the news extras below are attached only when the intent
        // targets TrampolineActivity; other scenes get an intent with no extras.
        if (NewsAlertUtil.isNewsRecommendAlert(extractDollarToken(c.regexScene))) {
            newIntent.putExtra("extra_tr_data", c.extra)
            newIntent.putExtra("source", "recall")

            val extra = c.extra
            if (extra is FeedItem) {
                newIntent.putExtra(
                    "template_id",
                    extra.updatedAt
                )
            }

            // The icon URL is added only when it is not null.
            if (c.iconUrl != null) {
                newIntent.putExtra("icon_url", c.iconUrl)
            }

            val extra2 = c.extra
            if (extra2 is FeedItem) {
                newIntent.putExtra("", extra2.timestamp)
                newIntent.putExtra("category", extra2.notes)
            }

            newIntent.putExtra(
                "key_report_if_need",
                true
            )
        }
        return newIntent
    }

    /**
     * Each call builds a new map, so callers can add keys without affecting other events. The
     * order is scene, style and trigger, then the device tag, then content fields, so a content
     * key of the same name would replace an earlier one.
     */
    fun buildEventParams(d: RecallData): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        params["scene"] = d.scene
        params["style"] = d.uiTemplate

        params["glb_trigger"] = d.trigger

        val deviceState = buildDeviceStateTag(App.instance)
        if (deviceState != null) {
            params[""] = deviceState
        }

        RecallUtil.putContentParams(params, d.content)
        return params
    }

    /**
     * Returns the first daily entry whose notes value WeatherTimeUtil.isToday accepts, or null
     * when none matches.
     */
    fun findMatchingDaily(wi: WeatherInfo): DailyWeather? =
        wi.weaDailies.find {
            WeatherTimeUtil.isToday(it.notes)
        }

    /**
     * Returns the first hourly entry whose dataTime falls in the current hour by
     * WeatherTimeUtil.isSameHour, or null.
     */
    fun findMatchingHourly(wi: WeatherInfo): HourlyWeather? =
        wi.weaHourlies.find {
            WeatherTimeUtil.isSameHour(it.dataTime)
        }

    /**
     * random() throws NoSuchElementException on an empty list, so an empty template list falls
     * back to the parser's default dialogStyle.
     */
    fun pickRandomContent(c: RecallContentEntity): String {
        val dialogTemplates = c.dialogTemplate
        if (dialogTemplates.isEmpty()) {
            return RecallPolicyParser.sInstance.dialogStyle
        }
        return dialogTemplates.random()
    }

    /**
     * Builds a pipe-separated tag of screen, power and lock state, such as
     * "display_state_on|power_screen_on|power_interactive|...|verify_true|app_env_false". A
     * Throwable from a system service stops collection at that point but keeps the entries already
     * added. The verify and app_env entries sit outside the try, so they are always present.
     */
    fun buildDeviceStateTag(context: Context): String {
        val keyStateList = mutableListOf<String>()
        try {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // Known Display states map to fixed labels; any other value, including one added in
            // later platform versions, becomes display_state_unknown.
            val state = displayManager.getDisplay(Display.DEFAULT_DISPLAY).state
            when (state) {
                Display.STATE_OFF -> keyStateList.add("display_state_off")
                Display.STATE_ON -> keyStateList.add("display_state_on")
                Display.STATE_DOZE -> keyStateList.add("display_state_doze")
                Display.STATE_DOZE_SUSPEND -> keyStateList.add("display_state_doze_suspend")
                Display.STATE_VR -> keyStateList.add("display_state_vr")
                Display.STATE_ON_SUSPEND -> keyStateList.add("display_state_on_suspend")
                else -> keyStateList.add("display_state_unknown")
            }

            if (powerManager.isScreenOn) {
                keyStateList.add("power_screen_on")
            } else {
                keyStateList.add("power_screen_off")
            }

            if (powerManager.isInteractive) {
                keyStateList.add("power_interactive")
            } else {
                keyStateList.add("power_not_interactive")
            }

            // isDeviceLocked needs API 22 and isDeviceSecure needs API 23, so on older devices
            // those entries are absent and the tag is shorter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (keyguardManager.isDeviceLocked) {
                    keyStateList.add("keyguard_device_locked")
                } else {
                    keyStateList.add("keyguard_device_unlocked")
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (keyguardManager.isDeviceSecure) {
                    keyStateList.add("keyguard_device_secure")
                } else {
                    keyStateList.add("keyguard_device_unsecure")
                }
            }

            if (keyguardManager.isKeyguardLocked) {
                keyStateList.add("keyguard_locked")
            } else {
                keyStateList.add("keyguard_unlocked")
            }

            if (keyguardManager.isKeyguardSecure) {
                keyStateList.add("keyguard_secure")
            } else {
                keyStateList.add("keyguard_unsecure")
            }
        } catch (th: Throwable) {
        }

        val verify = App.instance.isVerified
        keyStateList.add("verify_$verify")
        // app_env is true only when ProtoRequestConverter.c is true and the app is not verified.
        val isDebug = ProtoRequestConverter.c && !App.instance.isVerified
        keyStateList.add("app_env_$isDebug")


        // Joins the entries with '|' and no trailing separator, the same result as
        // joinToString("|").
        return buildString {
            keyStateList.forEachIndexed { index, s ->
                append(s)
                if (index < keyStateList.size - 1) {
                    append("|")
                }
            }
        }
    }

    /**
     * Returns the daily entry right after today's: if today is at index 2, the result is index 3.
     * It returns null when today is missing or is the last entry.
     */
    fun findDailyAfterMatch(wi: WeatherInfo): DailyWeather? {
        val index = wi.weaDailies.indexOfFirst {
            WeatherTimeUtil.isToday(it.notes)
        }
        return if (index == -1) null else wi.weaDailies.getOrNull(index + 1)
    }

    /**
     * The formula treats the input as Celsius. When WeatherSettings.tempUnit is 0, the value is
     * converted to Fahrenheit and formatted with no decimals: 21.5 becomes 70.7 and prints "71".
     * Otherwise the NumberUtil.round result is used.
     */
    fun formatTemperature(c: Double): String {
        var tempStr = "" + NumberUtil.round(c)
        if (WeatherSettings.tempUnit == 0) {
            val c2f = c * 1.8 + 32
            tempStr = DecimalFormat("#").format(c2f) + ""
        }
        return tempStr + ""
    }

    /**
     * Widens to Double and reuses the same unit handling.
     */
    fun formatTemperature(c: Int): String = formatTemperature(c.toDouble())

    /**
     * Changes the receiver in place, keeping only entries that are also in enable. When nothing is
     * left it returns a new empty list instead of the receiver, so callers cannot rely on getting
     * the same list object back.
     */
    fun MutableList<String>.intersectWithEnabled(enable: List<String>): List<String> {
        this.retainAll(enable)
        return if (this.isEmpty()) {
            emptyList()
        } else {
            this
        }
    }

    /**
     * Loads titles on demand, then takes the title at the index of the first node flagged
     * isDefault; this assumes WeatherUtil.nodes and WeatherUtil.titles share indexes. With no
     * default node, or no provider name, the location name from weatherInfo is used.
     */
    fun getLocationName(weatherInfo: WeatherInfo): String {
        if (!WeatherUtil.titlesLoaded) {
            WeatherUtil.getAllTitles()
        }
        var titleBean: HomeTitleLocationBean? = null
        val size = WeatherUtil.nodes.size
        for (i in 0 until size) {
            val weatherLocationLocal = WeatherUtil.nodes[i]
            if (weatherLocationLocal.isDefault) {
                titleBean = WeatherUtil.titles[i]
                break
            }
        }

        return titleBean?.provider?.name() ?: weatherInfo.location.name
    }

    /**
     * Both recall flags default to true when their key has never been written to the page_recall
     * config.
     */
    fun isAcWhRecallEnabled(): Boolean {
        return (PrefsManager.get(App.instance).getConfig("page_recall") as MultiProcessPreferences)
            .getBoolean("recall_key_is_ac_wh_rl", true)
    }

    /**
     * Same config and default-true behaviour as isAcWhRecallEnabled, for the recall_key_is_cdo
     * key.
     */
    fun isCdoRecallEnabled(): Boolean {
        return (PrefsManager.get(App.instance).getConfig("page_recall") as MultiProcessPreferences)
            .getBoolean("recall_key_is_cdo", true)
    }

    /**
     * Returns false instead of failing when the keyguard service cannot be obtained.
     */
    fun isKeyguardLocked(): Boolean {
        val keyguardManager = com.lorvavel.vitiaz.weather.App.instance.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * Builds a new GIF-capable ImageLoader on each call and enqueues one request per bean. Loading
     * runs asynchronously, so this returns before any image is fetched. A header that addHeader
     * rejects is dropped, and the rest of the request still goes ahead.
     */
    fun preloadImages(imageBeanList: Set<PreloadImageBean>) {
        val app = App.instance
        val imageLoader = ImageLoader.Builder(app)
            .components {
                add(GifDecoder.Factory())
            }.build()

        imageBeanList.forEach { imageBean ->
            val imgLoadRequest = ImageRequest.Builder(app)
                .data(imageBean.path)
                .apply {
                    imageBean.header.forEach { (key, value) ->
                        try {
                            addHeader(key, value)
                        } catch (e: Exception) {
                            // skip a header that cannot be added
                        }
                    }
                }
                .build()
            imageLoader.enqueue(imgLoadRequest)
        }
    }

    /**
     * Stores the notify id from RecallAlertManager.getTypeId, the function type and the target
     * activity's class name on the given intent.
     */
    fun putRecallExtras(intent: Intent, config: RecallScene) {
        intent.putExtra(
            "key_notify_id",
            RecallAlertManager.getTypeId(config.function)
        )
        intent.putExtra("key_function_type", config.function)
        intent.putExtra(
            "key_recall_target_activity",
            config.target.activity.name
        )
    }

    /**
     * Content group, icon URL and FeedItem fields are written only when present, so the map may
     * lack those keys. Title, content, language and action are written unconditionally.
     */
    fun putContentParams(params: MutableMap<String, Any?>, c: RecallContentEntity) {
        if (c.contentId.isNotEmpty()) {
            params["content_group"] = c.contentId
        }
        params["title"] = c.title
        params["content"] = c.content
        if (!c.iconUrl.isNullOrEmpty()) {
            params["icon_url"] = c.iconUrl
        }

        val extra = c.extra
        if (extra is FeedItem) {
            params[""] = extra.timestamp
            params["template_ID"] = extra.updatedAt
        }

        params["content_language"] = c.language
        params["jump_act"] = c.action
    }

    /**
     * content_group is set from the result's content and then again from the detainment entity, so
     * the entity's contentGroup is the value that remains.
     */
    fun putShowParams(
        param: MutableMap<String, Any?>,
        result: RecallData,
        d: RecallDialogCloseDetainmentEntity,
    ) {
        param["scene"] = result.scene
        param["style"] = result.uiTemplate
        if (result.content.contentId.isNotEmpty()) {
            param["content_group"] = result.content.contentId
        }
        // The language is read from the shared page_recall config, not from the content entity as
        // in putContentParams.
        val language = (PrefsManager.get(App.instance).getConfig("page_recall") as MultiProcessPreferences)
            .getString("recall_content_language", "")!!
        param["content_language"] = language
        param["launch_style"] = result.launchStyle
        param["content_group"] = d.contentGroup
        param["dt_style"] = d.style
        param[""] = !isAcWhRecallEnabled()
        param[""] = buildDeviceStateTag(App.instance)
        param["glb_trigger"] = result.trigger
        param["jump_act"] = result.content.action
        param["present_mod"] = "activity"
    }

    // Returns the text between the first two '$' marks, or the input itself when it does not start with one.
    fun extractDollarToken(regex: String?): String? {
        // Null stays null, and a string without a leading '$', or one that NewsAlertUtil already
        // treats as a news alert, comes back unchanged. For "$rain$_x" the token is "rain"; for
        // "$rain", which has no closing mark, the result is null.
        if (regex == null) return null
        if (!regex.startsWith("$")) return regex
        if (NewsAlertUtil.isNewsRecommendAlert(regex)) return regex
        val start = regex.indexOf("$") + 1
        val end = regex.indexOf("$", start)
        if (end < 0) return null
        return regex.substring(start, end)
    }

    /**
     * Replaces each pattern match, using appendReplacement. A match equal to the placeholder
     * becomes the default node's provider name, else the city from
     * WeatherSettings.notificationData, else empty text. runBlocking holds the calling thread
     * until that lookup ends.
     */
    fun replaceCityPlaceholder(text: String?, context: Context): String {
        if (text.isNullOrEmpty()) return ""
        val pattern = Pattern.compile("")
        val matcher = pattern.matcher(text)

        val sb = StringBuffer()
        var end = -1
        while (matcher.find()) {
            var group: String = matcher.group()

            if (group == "") {
                group = runBlocking {
                    val titleBean = WeatherUtil.getDefaultWeatherNode()
                    if (titleBean != null) {
                        titleBean.provider.name()
                    } else {
                        val ipInfo = WeatherSettings.notificationData
                        if (ipInfo != null) {
                            ipInfo.city
                        } else {
                            ""
                        }
                    }
                }
            }

            // appendReplacement copies the text between the previous match and this one, plus the
            // replacement, into sb; end records where the last match stopped.
            matcher.appendReplacement(sb, group)
            end = matcher.end()
        }
        // appendReplacement never copies the text after the last match, so it is added here; with
        // no match at all, the input is copied unchanged.
        if (end == -1) {
            sb.append(text)
        } else if (end < text.length) {
            sb.append(text.substring(end))
        }
        return sb.toString()
    }

    fun reportDialogClick(
        clickType: String,
        fromAtmc: Boolean,
        d: RecallData,
        i: Int,
        custom: Map<String, Any?>,
    ) {
        val p = RecallUtil.buildEventParams(d)
        p["click_type"] = clickType
        p["from_atmc"] = fromAtmc
        p["launch_style"] = d.launchStyle
        p["launch_counter"] = i
        p[""] = !isAcWhRecallEnabled()

        // Custom entries are applied last and overwrite built-in keys of the same name, so a
        // custom click_type replaces the clickType argument.
        p.putAll(custom)
        ProtoRequestConverter.A("event_recall_notification_dialog_click", p, null)
    }

    /** Run by RecallTaskRunnable 600 ms after the dialog opens: reports the dialog shown. */
    @Suppress("UNCHECKED_CAST")
    fun processRecall(d: RecallData, i: Int, custom: Map<*, *>) = reportDialogShow(d, i, custom as Map<String, Any?>)

    /**
     * A null custom map is allowed here; the show event then carries only the built-in keys.
     */
    fun reportDialogShow(d: RecallData, i: Int, custom: Map<String, Any?>?) {
        val p = RecallUtil.buildEventParams(d)
        p["launch_style"] = d.launchStyle
        p["launch_counter"] = i
        p[""] = !isAcWhRecallEnabled()

        if (custom != null) {
            p.putAll(custom)
        }
        ProtoRequestConverter.A("event_recall_notification_dialog_show", p, null)
    }

    /**
     * Unlike the other reports, this does not use buildEventParams. It starts from click_type
     * "clean" and then copies each non-null entry of the intent's bundle extra, so a bundle key
     * can override click_type.
     */
    fun reportCleanClick(launchIntent: Intent) {
        val param = hashMapOf<String, Any?>("click_type" to "clean")
        param[""] = !isAcWhRecallEnabled()
        val deviceState = buildDeviceStateTag(App.instance)
        if (deviceState != null) {
            param[""] = deviceState
        }
        val bundle = launchIntent.getBundleExtra("")
        bundle?.keySet()?.forEach {
            val value = bundle.get(it) ?: return@forEach
            param[it] = value
        }
        ProtoRequestConverter.A("event_recall_notification_dialog_click", param, null)
    }

    /**
     * Orders tags shortest first, so updateRecallTitle's second search finds the shortest tag that
     * reaches the length bound.
     */
    private class AscendingLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int = o1.length.compareTo(o2.length)
    }

    /**
     * Orders tags longest first, so updateRecallTitle's first search finds the longest tag within
     * the length bound.
     */
    private class DescendingLengthComparator : Comparator<String> {
        override fun compare(o1: String, o2: String): Int = o2.length.compareTo(o1.length)
    }

    /**
     * Replaces the title with one of the FeedItem's tags, sized by the kind that the first news
     * response lists for the notification style. The first choice is the longest tag no longer
     * than kind; failing that, the shortest tag at least kind long. With tags "a", "abcd" and
     * "abcdefg" and kind 5, the title becomes "abcd". Missing style, extra or response, or an
     * empty tag list, leaves the title unchanged.
     */
    suspend fun updateRecallTitle(entity: RecallContentEntity, style: RecallAlertManager.LaunchStyle) {
        val notificationStyle = style.notification ?: return

        val message = entity.extra as? FeedItem ?: return
        val tags = message.tags
        val batch = RecallPolicyParser.sInstance.newsRepository.getNewsFirstResponse() ?: return
        // When the style has no entry, kind is -1: no tag is that short, so the second search
        // takes the shortest tag.
        val kind = batch.extras.find { it.key == notificationStyle }?.kind ?: -1

        val shortLengthTags = tags.toMutableList().apply {
            if (size > 1) {
                sortWith(DescendingLengthComparator())
            }
        }.firstOrNull() {
            it.length <= kind
        }
        if (!shortLengthTags.isNullOrEmpty()) {
            entity.title = shortLengthTags
            return
        }
        val longLengthTags = tags.toMutableList().apply {
            if (size > 1) {
                sortWith(AscendingLengthComparator())
            }
        }.firstOrNull {
            it.length >= kind
        }
        if (longLengthTags != null) {
            entity.title = longLengthTags
        }
    }

    /**
     * True only for template names in mUseWeatherStyle; a null style is never in that list, so it
     * gives false.
     */
    fun isUseWeatherStyle(style: String?): Boolean {
        return mUseWeatherStyle.contains(style)
    }
}
