/*
 * Builds the RemoteViews content for a notification from a style key string, a RecallData payload,
 * a recall time and an optional preloaded icon drawable. createViewsForStyle matches the key
 * exactly; some keys build their views inline, the rest go to a dedicated buildXxx method, and any
 * unknown key falls back to a minimal 40-tall layout. News and common styles copy title, content
 * and button text from data.content, and some attach a cancel PendingIntent from NotificationAlert
 * to a dismiss control. Weather styles first set their static parts, then read
 * data.weatherResponse through RecallUtil lookups, and return early or skip fields when the
 * weather data or a match is missing. Features that exist only on newer platforms, such as margin
 * and height changes and rounded backgrounds, are gated behind isSdk31OrLater, and a few height
 * and text-size tweaks also depend on a Build.MODEL comparison.
 */
package notification.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.RemoteViews
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.core.graphics.drawable.toBitmap
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.extensions.convertWindSpeed
import com.lorvavel.vitiaz.weather.extensions.formatPressure
import com.lorvavel.vitiaz.weather.function.recall.RecallImages
import com.lorvavel.vitiaz.weather.function.recall.manager.NotificationAlert
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData
import com.lorvavel.vitiaz.weather.util.DateFormatHelper
import com.lorvavel.vitiaz.weather.util.WeatherSettings as SettingUtil
import com.lorvavel.vitiaz.weather.util.WeatherResMapper
import com.lorvavel.vitiaz.weather.util.WeatherTimeUtil
import kotlin.reflect.SharedHelpers
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 通知栏 RemoteViews 构建工厂（负责所有 buildXxx 和样式绑定逻辑）
 */
class NotificationViewFactory {

    /**
     * 创建对应样式的 RemoteViews
     * @param style 样式标识
     * @param data 通知数据
     * @param recallTime 用于构建取消意图
     * @param bitmap 已加载的图标 Drawable，为空时使用 data 中的图标资源
     */
    fun createViewsForStyle(
        style: String,
        data: RecallData,
        recallTime: Int,
        bitmap: Drawable?,
    ): RemoteViews {
        // Declared without an initializer. Every inline branch below must assign it and then fall
        // through to the single return at the end, while delegating branches return directly.
        // Kotlin's definite-assignment check rejects any new inline branch that forgets to assign
        // it.
        val views: RemoteViews

        // Keys are compared as exact, case-sensitive strings and branches are tried top to bottom,
        // so only the first matching branch runs. Any key that no branch lists, including a
        // misspelled one, reaches the else fallback rather than failing.
        when (style) {
            // ==================== 通用 160 ====================
            "notification_160_style1" -> return buildCommon160Style1(data, bitmap)

            // ==================== 通用 40 ====================
            "notification_weather_40_style2" -> {
                // Binds the icon, title and positive text into layout 40_common_14. It forces a
                // 40dp height on root and fl_anim through setViewHeight40, which takes effect only
                // under the conditions in setViewHeightDimen, and applies the optional positive
                // text-size tweak.
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_14)
                // A loaded drawable takes priority and is converted to a bitmap. Otherwise
                // data.icon is used as a drawable resource id, so data.icon must hold a valid
                // resource whenever bitmap is null. This is the same rule bindIcon applies.
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                // Both root and fl_anim get the dp_40 height, so the animation frame stays as tall
                // as the row. Both calls are no-ops unless the conditions in setViewHeightDimen
                // hold.
                setViewHeight40(views, R.id.root)
                setViewHeight40(views, R.id.fl_anim)
                applyPositiveTextSize(views)
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_positive, content.positive)
            }
            "notification_weather_40_style3" -> return buildCommon40Style6(data, bitmap)
            "notification_weather_40_style4" -> return buildCommon40Style13(data, bitmap)
            "notification_weather_40_style5" -> return buildCommon40Style12(data, bitmap)
            "notification_weather_40_style1" -> {
                val content = data.content
                // Same bindings as style2 but with layout 40_common_11 and no positive text-size
                // tweak. Calling setViewHeightDimen with dp_40 here has exactly the same effect as
                // setViewHeight40.
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_11)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_positive, content.positive)
                setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
                setViewHeight40(views, R.id.fl_anim)
            }

            // ==================== 资讯 160 ====================
            "notification_news_160_style5" -> return buildNews160Style5(data, recallTime, bitmap)
            "notification_news_160_style6" -> return buildNews160Style6(data, recallTime, bitmap)
            "notification_news_160_style1" -> return buildNews160Style1(data, bitmap)
            "notification_news_160_style2" -> return buildNews160Style2(data, bitmap)
            "notification_news_160_style3" -> return buildNews160Style3(data, recallTime, bitmap)
            "notification_news_160_style4" -> return buildNews160Style4(data, recallTime, bitmap)

            // ==================== 天气 40 ====================
            "notification_weather_40_style6" -> return buildWeather40Style6(data)
            "notification_weather_40_style7" -> return buildWeather40Style7(data)
            "notification_weather_40_style8" -> return buildWeather40Style8(data)
            "notification_weather_40_style9" -> return buildWeather40Style9(data)

            // ==================== 天气 160 ====================
            "notification_weather_160_style1" -> {
                val content = data.content
                // Weather 160 styles 1, 2, 4 and 5 differ only in layout. Each binds the icon and
                // four texts and wires the negative text as the dismiss control. Style3 below
                // drops the negative text and uses an iv_close view instead.
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_1)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                views.setTextViewText(R.id.tv_negative, content.negative)
                // The cancel PendingIntent is built from this notification's data and recallTime,
                // so the same recallTime passed into createViewsForStyle reaches the intent.
                // Tapping tv_negative fires it instead of the notification's own content intent.
                views.setOnClickPendingIntent(
                    R.id.tv_negative,
                    NotificationAlert.instance.getCancelIntent(data, recallTime)
                )
            }
            "notification_weather_160_style2" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_2)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                views.setTextViewText(R.id.tv_negative, content.negative)
                views.setOnClickPendingIntent(
                    R.id.tv_negative,
                    NotificationAlert.instance.getCancelIntent(data, recallTime)
                )
            }
            "notification_weather_160_style3" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_3)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                // In this style the dismiss action is attached to iv_close, so the layout must
                // contain that id rather than tv_negative.
                views.setOnClickPendingIntent(
                    R.id.iv_close,
                    NotificationAlert.instance.getCancelIntent(data, recallTime)
                )
            }
            "notification_weather_160_style4" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_4)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                views.setTextViewText(R.id.tv_negative, content.negative)
                views.setOnClickPendingIntent(
                    R.id.tv_negative,
                    NotificationAlert.instance.getCancelIntent(data, recallTime)
                )
            }
            "notification_weather_160_style5" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_5)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                views.setTextViewText(R.id.tv_negative, content.negative)
                views.setOnClickPendingIntent(
                    R.id.tv_negative,
                    NotificationAlert.instance.getCancelIntent(data, recallTime)
                )
            }
            "notification_weather_160_style6" -> return buildWeather160Style6(data)
            "notification_weather_160_style7" -> return buildWeather160Style7(data)
            "notification_weather_160_style8" -> return buildWeather160Style8(data)
            "notification_weather_160_style9" -> return buildWeather160Style9(data)
            "notification_weather_160_style10" -> return buildWeather160Style10(data)
            "notification_weather_160_style11" -> return buildWeather160Style11(data)
            "notification_weather_160_style12" -> return buildWeather160Style12(data)

            // ==================== 天气 90 ====================
            "notification_weather_90_style7" -> return buildWeather90Style7(data)
            "notification_weather_90_style8" -> return buildWeather90Style8(data)

            // ==================== 资讯 90 ====================
            "notification_news_90_style1" -> return buildNews90Style1(data, bitmap)
            "notification_news_90_style2" -> return buildNews90Style2(data, bitmap)
            "notification_news_90_style3" -> return buildNews90Style3(data, bitmap)
            "notification_news_90_style4" -> return buildNews90Style4(data, bitmap)
            "notification_news_90_style5" -> return buildNews90Style5(data, bitmap)
            "notification_news_90_style6" -> return buildNews90Style6(data)
            "notification_news_90_style7" -> return buildNews90Style7(data, bitmap)
            "notification_news_90_style8" -> return buildNews90Style8(data, bitmap)

            // ==================== 通用天气样式 ====================
            "notification_weather1" -> return buildCommonWeather90(data, bitmap)

            // ==================== 天气 90 ====================
            "notification_weather_90_style11" -> return buildWeather90Style11(data, bitmap)
            "notification_weather_90_style12" -> return buildWeather90Style12(data, bitmap)

            // ==================== 天气 90 AI角色 ====================
            "notification_weather_90_style17" -> return buildWeather90Style17(data)

            // ==================== 天气 90 温度风格 ====================
            "notification_weather_90_style14" -> return buildWeather90Style14(data)
            "notification_weather_90_style15" -> return buildWeather90Style15(data, bitmap)
            "notification_weather_90_style16" -> return buildWeather90Style16(data, bitmap)

            // ==================== 天气 90 描述风格 ====================
            "notification_weather_90_style18" -> return buildWeather90Style18(data)
            "notification_weather_90_style19" -> return buildWeather90Style19(data)
            "notification_weather_90_style20" -> return buildWeather90Style20(data)

            // ==================== 通用 90 ====================
            "notification_weather_90_style1" -> {
                val content = data.content
                // Common 90 style1 binds icon, title, content and positive text, then zeroes
                // ll_margin on Android 12 and later through setViewLayoutMarginsLl.
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_12)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                setViewLayoutMarginsLl(views)
            }
            "notification_weather_90_style2" -> {
                val content = data.content
                // Style2 binds no icon at all, so its layout shows whatever image it defines
                // statically, and both bitmap and data.icon are ignored.
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_15)
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                setViewLayoutMarginsLl(views)
            }
            "notification_weather_90_style3" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_10)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                // RemoteViews.setViewLayoutMargin and setViewLayoutHeightDimen exist only from API
                // 31. The check keeps older devices from calling methods they lack, and those
                // devices keep the margins and height set in the XML layout.
                if (isSdk31OrLater()) {
                    // fl_bottom keeps an 8dp top margin while its other three margins and
                    // iv_icon's start margin are cleared, all in dip units.
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_TOP, 8f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_BOTTOM, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_START, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_END, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.iv_icon, RemoteViews.MARGIN_START, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    // pb_anim gets the dp_52 height on these newer platforms only.
                    views.setViewLayoutHeightDimen(R.id.pb_anim, R.dimen.dp_52)
                }
            }
            "notification_weather_90_style4" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_14)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_positive, content.positive)
                setViewLayoutMarginsLl(views)
            }
            "notification_weather_90_style5" -> {
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_13)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                views.setTextViewText(R.id.tv_content, content.content)
                views.setTextViewText(R.id.tv_positive, content.positive)
                if (isSdk31OrLater()) {
                    // Style5 clears the horizontal margins of ll_margin and gives fl_bottom a 6dp
                    // top and 2dp bottom margin. Its vertical ll_margin margins stay as in the
                    // XML, unlike setViewLayoutMarginsLl, which clears all four.
                    views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_START, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_END, 0f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_TOP, 6f, TypedValue.COMPLEX_UNIT_DIP)
                    views.setViewLayoutMargin(R.id.fl_bottom, RemoteViews.MARGIN_BOTTOM, 2f, TypedValue.COMPLEX_UNIT_DIP)
                }
            }

            // ==================== 天气 90 新样式 ====================
            "notification_weather_90_style6" -> return buildWeather90Style6(data)

            // ==================== 天气 90 新样式 ====================
            "notification_weather_90_style13" -> return buildWeather90Style13(data)
            "notification_weather_90_style9" -> {
                // Style9 uses the shared bind helpers for icon, title and positive text, then
                // picks a background by platform level.
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_9)
                bindIcon(views, data, bitmap)
                bindTitle(views, data.content)
                bindPositiveText(views, data.content)
                if (isSdk31OrLater()) {
                    // setInt invokes setBackgroundResource on the root view by name. The _round
                    // drawable is used on Android 12 and later, and the plain one elsewhere.
                    views.setInt(R.id.root, "setBackgroundResource", R.drawable.bg_notification_weather_90_style9_round)
                } else {
                    views.setInt(R.id.root, "setBackgroundResource", R.drawable.bg_notification_weather_90_style9)
                }
            }
            "notification_weather_90_style10" -> return buildWeather90Style10(data, bitmap)

            // ==================== 兜底 ====================
            else -> {
                // Fallback for any unrecognized key: layout 40_common_1 with only the icon and
                // title, and a conditional 40dp root height. Content, buttons and the cancel
                // intent are not set.
                val content = data.content
                views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_1)
                if (bitmap != null) {
                    views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
                } else {
                    views.setImageViewResource(R.id.iv_icon, data.icon)
                }
                views.setTextViewText(R.id.tv_title, content.title)
                setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
            }
        }
        // Reached only by the inline branches, because all other branches returned their own views
        // already.
        return views
    }

    // ===================================================================
    // ==================== 通用样式构建方法 =============================
    // ===================================================================

    fun buildCommon160Style1(data: RecallData, bitmap: Drawable?): RemoteViews {
        // Common 160 layout with icon, title, content and positive text. No cancel intent is
        // attached, so recallTime is not needed here.
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_common_1)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_content, content.content)
        views.setTextViewText(R.id.tv_positive, content.positive)
        return views
    }

    /**
     * Of the three common-40 helpers, only this one also calls applyPositiveTextSize. All three
     * force the dp_40 height on root and fl_anim under the setViewHeightDimen conditions.
     */
    fun buildCommon40Style6(data: RecallData, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_6)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_positive, content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)
        applyPositiveTextSize(views)
        return views
    }

    /**
     * Identical to buildCommon40Style13 apart from the layout. It binds the icon first, then title
     * and positive text, and then the conditional heights.
     */
    fun buildCommon40Style12(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_12)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        val content = data.content
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_positive, content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)
        return views
    }

    /**
     * Identical to buildCommon40Style12 apart from the layout resource.
     */
    fun buildCommon40Style13(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_common_13)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        val content = data.content
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_positive, content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)
        return views
    }

    // ===================================================================
    // ==================== 资讯 160 构建方法 ============================
    // ===================================================================

    fun buildNews160Style1(data: RecallData, bitmap: Drawable?): RemoteViews {
        // The inline icon branch here behaves the same as bindIcon. Only title and content are
        // set, with no button text and no cancel intent.
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_1)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_content, content.content)
        return views
    }

    /**
     * Same fields as buildNews160Style1, but the icon goes through bindIcon.
     */
    fun buildNews160Style2(data: RecallData, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_2)
        bindIcon(views, data, bitmap)
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_content, content.content)
        return views
    }

    /**
     * News 160 styles 3 and 4 differ only in layout. Each sets title, positive and negative text
     * and wires the cancel intent to tv_negative, and neither sets tv_content.
     */
    fun buildNews160Style3(data: RecallData, recallTime: Int, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_3)
        bindIcon(views, data, bitmap)
        bindTitle(views, content)
        bindPositiveText(views, content)
        views.setTextViewText(R.id.tv_negative, content.negative)
        // recallTime is passed straight through to the cancel intent, which is why these builders
        // take it and the other news builders do not.
        views.setOnClickPendingIntent(
            R.id.tv_negative,
            NotificationAlert.instance.getCancelIntent(data, recallTime)
        )
        return views
    }

    fun buildNews160Style4(data: RecallData, recallTime: Int, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_4)
        bindIcon(views, data, bitmap)
        bindTitle(views, content)
        bindPositiveText(views, content)
        views.setTextViewText(R.id.tv_negative, content.negative)
        views.setOnClickPendingIntent(
            R.id.tv_negative,
            NotificationAlert.instance.getCancelIntent(data, recallTime)
        )
        return views
    }

    /**
     * News 160 styles 5 and 6 add tv_content to the style3/4 bindings and are otherwise identical
     * to each other apart from the layout.
     */
    fun buildNews160Style5(data: RecallData, recallTime: Int, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_5)
        bindIcon(views, data, bitmap)
        bindTitle(views, content)
        views.setTextViewText(R.id.tv_content, content.content)
        bindPositiveText(views, content)
        views.setTextViewText(R.id.tv_negative, content.negative)
        views.setOnClickPendingIntent(
            R.id.tv_negative,
            NotificationAlert.instance.getCancelIntent(data, recallTime)
        )
        return views
    }

    fun buildNews160Style6(data: RecallData, recallTime: Int, bitmap: Drawable?): RemoteViews {
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_news_6)
        bindIcon(views, data, bitmap)
        bindTitle(views, content)
        views.setTextViewText(R.id.tv_content, content.content)
        bindPositiveText(views, content)
        views.setTextViewText(R.id.tv_negative, content.negative)
        views.setOnClickPendingIntent(
            R.id.tv_negative,
            NotificationAlert.instance.getCancelIntent(data, recallTime)
        )
        return views
    }

    // ===================================================================
    // ==================== 天气 40 构建方法 =============================
    // ===================================================================

    fun buildWeather40Style6(data: RecallData): RemoteViews {
        // The positive text and conditional heights are set before any weather lookup. This way
        // the early returns below still produce a notification with its button text and sizing.
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_weather_6)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)

        // Without a weather response the views go out with only the static parts. The icon and
        // temperature keep whatever the layout defines.
        val weatherInfo = data.weatherResponse ?: return views
        // Uses RecallUtil.findDailyAfterMatch, while several later builders use findMatchingDaily.
        // The two are not interchangeable without checking RecallUtil.
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        // The icon comes from WeatherResMapper.getIconResId applied to matchingDaily.author. The
        // temperature text is the result of ProtoRequestConverter.e.i applied to
        // matchingDaily.pages with true.
        val weatherIcon = WeatherResMapper.getIconResId(matchingDaily.author)
        val minTemp = ProtoRequestConverter.e.i(matchingDaily.pages, true)
        views.setImageViewResource(R.id.iv_icon, weatherIcon)
        views.setTextViewText(R.id.tv_temperature, minTemp)
        return views
    }

    /**
     * A 40-tall wind row: the wind icon plus one TextView holding speed, unit and SharedHelpers.Q
     * text, with only the unit resized.
     */
    fun buildWeather40Style7(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_weather_7)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)

        val weatherInfo = data.weatherResponse ?: return views
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        // The icon resource comes from SharedHelpers.L applied to matchingDaily.year. It is not a
        // weather-type icon.
        val windDirIcon = SharedHelpers.L(matchingDaily.year)
        // windUnit indexes the windUnits list, so it must lie within that list's bounds or this
        // lookup throws.
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        views.setImageViewResource(R.id.iv_icon, windDirIcon)
        // Concatenates the converted speed, the unit label and SharedHelpers.Q of
        // matchingDaily.year with no separators. For example, a speed of 12 with unit "km/h" gives
        // "12km/h" followed by whatever Q returns.
        val description = "${matchingDaily.rating.convertWindSpeed(unit)}$unit${SharedHelpers.Q(matchingDaily.year)}"
        // Only the first occurrence of the unit label is resized, to 14dp. The unit is always part
        // of the description, so applySpanSize finds it.
        val spannableString = applySpanSize(description, unit, 14)
        // setCharSequence calls the TextView's setText with the span-bearing text, which carries
        // the smaller unit size into the notification.
        views.setCharSequence(R.id.tv_wind, "setText", spannableString)
        return views
    }

    /**
     * Precipitation-only 40 row: the positive text and conditional heights are set first, then
     * tv_pop_value is filled from the weather data.
     */
    fun buildWeather40Style8(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_weather_8)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_40)

        val weatherInfo = data.weatherResponse ?: return views
        // Unlike the other daily lookups here, a missing match does not return early. It only
        // skips filling tv_pop_value, and the same views are returned either way.
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo)
        if (matchingDaily != null) {
            // matchingDaily.width is written as its plain toString form without a percent sign,
            // unlike the 160 builders that append "%".
            views.setTextViewText(R.id.tv_pop_value, matchingDaily.width.toString())
        }
        return views
    }

    /**
     * 40-tall row with two images, temperature, weather icon and type, and a background that
     * depends on the platform level.
     */
    fun buildWeather40Style9(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_40_weather_9)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        // Argument 1 fills iv_sex_man and argument 2 fills iv_sex_woman. A new pick is made each
        // time the views are built, so rebuilding can change the images.
        val manImage = RecallImages.INSTANCE.pickRandomImage(1)
        val womanImage = RecallImages.INSTANCE.pickRandomImage(2)
        views.setImageViewResource(R.id.iv_sex_man, manImage)
        views.setImageViewResource(R.id.iv_sex_woman, womanImage)
        setViewHeightDimen(views, R.id.root, R.dimen.dp_40)
        // root is sized to dp_40 but fl_anim to dp_36, and both only under the setViewHeightDimen
        // conditions.
        setViewHeightDimen(views, R.id.fl_anim, R.dimen.dp_36)

        // setInt calls setBackgroundResource on root. The _round drawable is chosen on Android 12
        // and later.
        if (isSdk31OrLater())
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.notification_bg_40_ai_1_round)
        else views.setInt(R.id.root, "setBackgroundResource", R.drawable.notification_bg_40_ai_1)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        // The daily and hourly matches are looked up independently. Each field below is filled
        // only when its own match exists, so a partial response can show the weather without a
        // temperature, or the reverse.
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        if (matchingHourly != null) {
            // The temperature comes from the hourly entry and is passed through
            // ProtoRequestConverter.e.i with true. The weather type and icon below come from the
            // daily entry.
            views.setTextViewText(R.id.tv_temperature, ProtoRequestConverter.e.i(matchingHourly.temperature, true))
        }
        if (matchingDaily != null) {
            // getWeatherRes is called with only the author value and three nulls. Its weatherType
            // is a string resource id resolved through the app's resources, and iconResId is used
            // directly as the image.
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_weather, weatherType)
        }
        return views
    }

    // ===================================================================
    // ==================== 天气 160 构建方法 ============================
    // ===================================================================

    fun buildWeather160Style6(data: RecallData): RemoteViews {
        // A 160 weather card. The date and button text are always set. Location needs a weather
        // response, and icon, temperature, precipitation, type and wind need a daily match as
        // well.
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_6)
        val content = data.content
        // The date is formatted from the clock at build time. RemoteViews holds fixed text, so it
        // changes only when the notification is rebuilt.
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))
        views.setTextViewText(R.id.tv_weather_btn, content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        // The location is set before the daily lookup, so it shows even when no daily entry
        // matches.
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(weatherInfo))

        // This lookup passes data.weatherResponse again. It is the same value already known to be
        // non-null from the check above.
        val matchingDaily = recallUtil.findDailyAfterMatch(data.weatherResponse) ?: return views
        val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.instance.resources.getString(weatherRes.weatherType)
        val weatherIcon = weatherRes.iconResId
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        // The wind text is the converted speed followed directly by the unit label, for example
        // "12km/h" when the speed is 12 and the unit is "km/h". Unlike other builders, no
        // direction text is added.
        val wind = "${matchingDaily.rating.convertWindSpeed(unit)}$unit"

        views.setImageViewResource(R.id.iv_icon, weatherIcon)
        // Appending "" turns the result of ProtoRequestConverter.e.i into a String. Here it is
        // called with false, whereas the 40 builders pass true.
        views.setTextViewText(R.id.tv_temperature, ProtoRequestConverter.e.i(matchingDaily.pages, false) + "")
        // matchingDaily.width followed by "%", for example "40%" when width is 40.
        views.setTextViewText(R.id.tv_precipitation_value, "${matchingDaily.width}%")
        views.setTextViewText(R.id.tv_weather, weatherType)
        views.setTextViewText(R.id.tv_wind_value, wind)
        return views
    }

    /**
     * Like buildWeather160Style6, but the icon comes from SharedHelpers.L of the year value, and
     * the wind line is one spanned string whose unit is sized to 20dp.
     */
    fun buildWeather160Style7(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_7)
        val content = data.content
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))
        views.setTextViewText(R.id.tv_weather_btn, content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(weatherInfo))

        val matchingDaily = recallUtil.findDailyAfterMatch(data.weatherResponse) ?: return views
        val windIcon = SharedHelpers.L(matchingDaily.year)
        val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.instance.resources.getString(weatherRes.weatherType)
        views.setImageViewResource(R.id.iv_icon, windIcon)
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        val description =
            "${matchingDaily.rating.convertWindSpeed(unit)}$unit${SharedHelpers.Q(matchingDaily.year)}"
        // Resizes only the first occurrence of the unit label, to 20dp. A unit string that also
        // appears in the speed digits would be matched there first.
        val spannableString = applySpanSize(description, unit, 20)
        views.setCharSequence(R.id.tv_wind, "setText", spannableString)
        // The weather type text goes to tv_weather_title, while iv_icon shows the wind icon set
        // above.
        views.setTextViewText(R.id.tv_weather_title, weatherType)
        return views
    }

    /**
     * A 160 card with date, button, location, weather type and tv_pop_value filled from the raw
     * width value, with no percent sign.
     */
    fun buildWeather160Style8(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_8)
        val content = data.content
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))
        views.setTextViewText(R.id.tv_weather_btn, content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(weatherInfo))

        val matchingDaily = recallUtil.findDailyAfterMatch(data.weatherResponse) ?: return views
        val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.instance.resources.getString(weatherRes.weatherType)
        views.setTextViewText(R.id.tv_weather_title, weatherType)
        views.setTextViewText(R.id.tv_pop_value, matchingDaily.width.toString())
        return views
    }

    /**
     * The title, positive text and both images are set before the weather check, so they appear
     * even without weather data. The daily and hourly fields are each filled only when their own
     * match exists.
     */
    fun buildWeather160Style9(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_9)
        val manImage = RecallImages.INSTANCE.pickRandomImage(1)
        val womanImage = RecallImages.INSTANCE.pickRandomImage(2)
        val content = data.content

        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_positive, content.positive)
        views.setImageViewResource(R.id.iv_sex_man, manImage)
        views.setImageViewResource(R.id.iv_sex_woman, womanImage)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_weather, weatherType)
        }
        if (matchingHourly != null) {
            // The hourly temperature goes through ProtoRequestConverter.e.i with true, as in
            // buildWeather40Style9.
            views.setTextViewText(R.id.tv_temperature, ProtoRequestConverter.e.i(matchingHourly.temperature, true))
        }
        return views
    }

    /**
     * A 160 card with a randomly chosen bottom background, plus location, icon, temperature, type,
     * wind with direction text, and rain percentage from the daily match.
     */
    fun buildWeather160Style10(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_10)
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))
        // random() picks one element of cardImages on each build, and throws
        // NoSuchElementException if the collection is empty.
        val bg = RecallImages.cardImages.random()
        views.setImageViewResource(R.id.iv_bottom_bg, bg)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(weatherInfo))
        // This builder uses findMatchingDaily, not findDailyAfterMatch, and returns early when it
        // finds no match.
        val matchingDaily = recallUtil.findMatchingDaily(data.weatherResponse) ?: return views
        // The tempMax text comes from RecallUtil.formatTemperature applied to matchingDaily.pages,
        // whatever the variable name suggests.
        val tempMax = recallUtil.formatTemperature(matchingDaily.pages)
        val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.instance.resources.getString(weatherRes.weatherType)
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        // Speed, unit and SharedHelpers.Q of the year are joined with no separators.
        val windSpeed = "${matchingDaily.rating.convertWindSpeed(unit)}$unit" +
                SharedHelpers.Q(matchingDaily.year)
        views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
        views.setTextViewText(R.id.tv_temperature, tempMax)
        views.setTextViewText(R.id.tv_weather, weatherType)
        views.setTextViewText(R.id.tv_wind, windSpeed)
        views.setTextViewText(R.id.tv_rain, "${matchingDaily.width}%")
        return views
    }

    /**
     * The fullest 160 card. It combines the current values in weatherInfo.current with the daily
     * match, adds visibility and pressure, and has two early returns.
     */
    fun buildWeather160Style11(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_11)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))

        val weatherInfo = data.weatherResponse ?: return views
        // Visibility is read from weatherInfo.current.endValue. It depends only on the weather
        // response, not on any daily match.
        val visibility = weatherInfo.current.endValue

        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        val prefs = SettingUtil.settingConfig
        // distance_unit defaults to 1 when the setting is absent, which selects the
        // divided-by-1000 format. Any other stored value selects the whole-number format.
        var visibilityText = if (prefs.getInt("distance_unit", 1) == 1) {
            // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros. For
            // example, 12340 gives 12.34 and 5000 gives 5. In the other branch "#" prints the
            // value with no decimals, so 12340 gives 12340.
            DecimalFormat("#.##").format(visibility / 1000.0f) + "" // km
        } else {
            DecimalFormat("#").format(visibility) + "" // m
        }
        views.setTextViewText(R.id.tv_visibility_content, visibilityText)

        val recallUtil = RecallUtil
        // The location is set before the daily lookup, so location and visibility survive when the
        // lookup below returns early.
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(data.weatherResponse))
        val matchingDaily = recallUtil.findMatchingDaily(data.weatherResponse) ?: return views

        val tempMax = recallUtil.formatTemperature(matchingDaily.pages)
        val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.instance.resources.getString(weatherRes.weatherType)
        val windSpeed = "${matchingDaily.rating.convertWindSpeed(unit)}$unit" +
                SharedHelpers.Q(matchingDaily.year)
        // pressureUnit indexes pressureUnits and must be within its bounds.
        val pressureUnit = SettingUtil.pressureUnits[SettingUtil.pressureUnit]
        // The pressure comes from weatherInfo.current.minValue formatted by formatPressure,
        // followed directly by the unit label.
        val pressure = weatherInfo.current.minValue.formatPressure() + "" + pressureUnit

        views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
        views.setTextViewText(R.id.tv_wind, windSpeed)
        views.setTextViewText(R.id.tv_rain, "${matchingDaily.width}%")
        views.setTextViewText(R.id.tv_temperature, tempMax)
        views.setTextViewText(R.id.tv_weather, weatherType)
        views.setTextViewText(R.id.tv_pressure_content, pressure)
        // Humidity is matchingDaily.depth followed by "%".
        views.setTextViewText(R.id.tv_humidity_content, "${matchingDaily.depth}%")
        return views
    }

    /**
     * A two-slot hourly card: the matched hour, and the hourly entry right after the one that
     * isSameHour picks.
     */
    fun buildWeather160Style12(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_160_weather_12)
        views.setTextViewText(R.id.tv_date, DateFormatHelper.formatMillis(System.currentTimeMillis()))

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        // matchingHourly comes from RecallUtil, while the next slot below comes from a separate
        // isSameHour scan. The two lookups are independent, so the first slot can be filled
        // without the second, or the reverse.
        val matchingHourly = recallUtil.findMatchingHourly(weatherInfo)
        // indexOfFirst returns the first entry whose dataTime is in the current hour, or -1 when
        // none is.
        val indexOfFirst = weatherInfo.weaHourlies.indexOfFirst { WeatherTimeUtil.isSameHour(it.dataTime) }
        // 当前小时的下一条数据，没有则为空
        val nextNextHour = if (indexOfFirst == -1) null else weatherInfo.weaHourlies.getOrNull(indexOfFirst + 1)

        // The location does not depend on either hourly match, so it is set whenever a weather
        // response exists.
        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(data.weatherResponse))
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]

        // The current-hour slot uses code, windSpeed, windDirection and precipChance from the
        // hourly entry instead of the daily fields used elsewhere.
        if (matchingHourly != null) {
            val tempMax = recallUtil.formatTemperature(matchingHourly.temperature)
            val weatherRes = WeatherResMapper.getWeatherRes(matchingHourly.code, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            val windSpeed = "${matchingHourly.windSpeed.convertWindSpeed(unit)}$unit" +
                    SharedHelpers.Q(matchingHourly.windDirection)
            val weatherIcon = weatherRes.iconResId
            views.setTextViewText(R.id.tv_today_temperature, tempMax)
            views.setImageViewResource(R.id.iv_today_icon, weatherIcon)
            views.setTextViewText(R.id.tv_today_weather, weatherType)
            views.setTextViewText(R.id.tv_today_wind, windSpeed)
            views.setTextViewText(R.id.tv_today_rain, "${matchingHourly.precipChance}%")
        }
        // For example, with a current-hour match at index 3 the next slot is index 4. If index 3
        // is the last entry, getOrNull gives null and the whole next block is skipped, leaving
        // those views as the layout defines them.
        if (nextNextHour != null) {
            val tempMax = recallUtil.formatTemperature(nextNextHour.temperature)
            val weatherRes = WeatherResMapper.getWeatherRes(nextNextHour.code, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            val windSpeed = "${nextNextHour.windSpeed.convertWindSpeed(unit)}$unit" +
                    SharedHelpers.Q(nextNextHour.windDirection)
            // The next-slot time label is SharedHelpers.v applied to that entry's dataTime.
            val time = SharedHelpers.v(nextNextHour.dataTime)
            views.setTextViewText(R.id.tv_next_temperature, tempMax)
            views.setImageViewResource(R.id.iv_next_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_next_rain, "${nextNextHour.precipChance}%")
            views.setTextViewText(R.id.tv_next_weather, weatherType)
            views.setTextViewText(R.id.tv_next_wind, windSpeed)
            views.setTextViewText(R.id.tv_next_time, time)
        }
        return views
    }

    // ===================================================================
    // ==================== 天气 90 构建方法 =============================
    // ===================================================================

    private fun buildWeather90Style6(data: RecallData): RemoteViews {
        // A 90 weather row. The positive text is always set. The icon, the temperature in tv_title
        // and the weather type need both a weather response and a findDailyAfterMatch result.
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_6)
        views.setTextViewText(R.id.tv_positive, data.content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        // The icon uses WeatherResMapper.getIconResId, while getWeatherRes is called again below
        // only for the weather type text.
        val weatherRes = WeatherResMapper.getIconResId(matchingDaily.author)
        views.setImageViewResource(R.id.iv_icon, weatherRes)
        // ProtoRequestConverter.e.i is called with false, and the result goes into tv_title, not a
        // temperature-specific view.
        val temperature = ProtoRequestConverter.e.i(matchingDaily.pages, false) + ""
        views.setTextViewText(R.id.tv_title, temperature)
        var weatherText = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
        val weatherType = App.getApp().resources.getString(weatherText.weatherType)
        views.setTextViewText(R.id.tv_weather, weatherType)
        return views
    }

    /**
     * Wind is split over two TextViews here: tv_wind holds the converted speed alone, and
     * tv_wind_unit holds the unit plus SharedHelpers.Q text. No span sizing is needed.
     */
    private fun buildWeather90Style7(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_7)
        views.setTextViewText(R.id.tv_positive, data.content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        val windDirIcon = SharedHelpers.L(matchingDaily.year)
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        views.setImageViewResource(R.id.iv_icon, windDirIcon)
        views.setTextViewText(R.id.tv_wind, matchingDaily.rating.convertWindSpeed(unit).toString())
        views.setTextViewText(R.id.tv_wind_unit, unit + SharedHelpers.Q(matchingDaily.year))
        return views
    }

    /**
     * Only tv_pop_value depends on weather data. It gets the raw width value with no percent sign.
     */
    private fun buildWeather90Style8(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_8)
        views.setTextViewText(R.id.tv_positive, data.content.positive)

        val weatherInfo = data.weatherResponse ?: return views
        val matchingDaily = RecallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        views.setTextViewText(R.id.tv_pop_value, matchingDaily.width.toString())
        return views
    }

    /**
     * The same bindings as the inline style9 branch, with style10's background drawables.
     */
    fun buildWeather90Style10(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_10)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        bindPositiveText(views, data.content)
        if (isSdk31OrLater()) {
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.bg_notification_weather_90_style10_round)
        } else {
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.bg_notification_weather_90_style10)
        }
        return views
    }

    /**
     * On Android 12 and later root gets a white drawable resource with rounded corners. Earlier
     * versions get a plain white background color, with no corner shape.
     */
    fun buildWeather90Style11(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_11)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        views.setTextViewText(R.id.tv_content, data.content.content)
        if (isSdk31OrLater()) {
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.shape_bg_white_radius_16)
        } else {
            views.setInt(R.id.root, "setBackgroundColor", Color.WHITE)
        }
        return views
    }

    /**
     * Icon and title, plus a date line formatted from the current clock inside a try block, and
     * the same two backgrounds as style11.
     */
    fun buildWeather90Style12(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_12)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        val currentTimeMillis = System.currentTimeMillis()
        // If formatting throws, the exception is only printed, and tv_date gets this initial
        // value.
        var date = ""
        if (currentTimeMillis != 0L) {
            try {
                // A new SimpleDateFormat is created on every call with the pattern given here and
                // the default locale.
                val simpleDateFormat = SimpleDateFormat("")
                date = simpleDateFormat.format(Date(currentTimeMillis))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        views.setTextViewText(R.id.tv_date, date)
        if (isSdk31OrLater()) {
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.shape_bg_white_radius_16)
        } else {
            views.setInt(R.id.root, "setBackgroundColor", Color.WHITE)
        }
        return views
    }

    /**
     * A 90 weather row whose title and content lines are assembled from parts. Each line is
     * written only when both of its parts are non-empty.
     */
    fun buildWeather90Style13(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_13)
        // The background is an image set on iv_bg rather than a root background, picked by
        // platform level.
        if (isSdk31OrLater()) {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_style_6_round)
        } else {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_style_6)
        }

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        var resWeatherType = ""
        var date = ""

        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            val weatherIcon = weatherRes.iconResId
            // The date part is SharedHelpers.w applied to matchingDaily.notes. It stays empty when
            // no daily match exists, which suppresses the content line.
            val formatDateWithPattern = SharedHelpers.w(matchingDaily.notes, "")
            resWeatherType = weatherType.toString()
            date = formatDateWithPattern
            views.setImageViewResource(R.id.iv_icon, weatherIcon)
        }

        var title = ""
        var location = ""
        if (matchingHourly != null) {
            val tempMax = ProtoRequestConverter.e.i(matchingHourly.temperature, false) + '\u00b0'
            title = tempMax
            val name = recallUtil.getLocationName(data.weatherResponse)
            location = name
        }

        // For example, "23°" and a weather type "Sunny" give the title "23°Sunny", with no
        // separator. If either part is missing, tv_title keeps the layout's own text.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(resWeatherType)) {
            title += resWeatherType
            views.setTextViewText(R.id.tv_title, title)
        }

        if (!TextUtils.isEmpty(location) && !TextUtils.isEmpty(date)) {
            // For example, the location "Paris" and the date text "Mon" give "Paris | Mon".
            val content = "$location | $date"
            views.setTextViewText(R.id.tv_content, content)
        }
        return views
    }

    /**
     * The same weather icon is written to both iv_image and iv_icon. The title is written only
     * when both the temperature and the type are non-empty.
     */
    fun buildWeather90Style14(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_14)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        if (isSdk31OrLater()) {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_weather_round)
        } else {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_weather)
        }

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)
        var weatherType = ""

        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            weatherType = App.instance.resources.getString(weatherRes.weatherType)
            views.setImageViewResource(R.id.iv_image, weatherRes.iconResId)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
        }

        var tempMax = ""
        if (matchingHourly != null) {
            tempMax = ProtoRequestConverter.e.i(matchingHourly.temperature, false) + '\u00b0'
        }

        if (!TextUtils.isEmpty(tempMax) && !TextUtils.isEmpty(weatherType)) {
            // String.format uses the default locale. For example, "23°" and "Sunny" give " | 23° |
            // Sunny", with the leading separator kept.
            val title = String.format(" | %s | %s", tempMax, weatherType)
            views.setTextViewText(R.id.tv_title, title)
        }
        return views
    }

    /**
     * A wind row with a title of the form " | <speed><unit><Q text> | <location>".
     */
    fun buildWeather90Style15(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_15)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        if (isSdk31OrLater()) {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_wind_round)
        } else {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_wind)
        }

        val weatherInfo = data.weatherResponse ?: return views

        // The icon image is bound only after the weather check. With no weather response, iv_image
        // keeps the layout's default, unlike buildWeather90Style16, which binds it first.
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_image, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_image, data.icon)
        }

        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo) ?: return views
        val unit = SettingUtil.windUnits[SettingUtil.windUnit]
        // The title starts with " | ". For example, speed 12 with unit "km/h" gives " | 12km/h"
        // plus the Q text, and the location part is added next.
        var title = " | ${matchingDaily.rating.convertWindSpeed(unit)}$unit" +
                SharedHelpers.Q(matchingDaily.year)
        val locationName = recallUtil.getLocationName(data.weatherResponse)
        title += String.format(" | %s", locationName)
        views.setTextViewText(R.id.tv_title, title)
        return views
    }

    /**
     * A rain row. The image is bound before the weather check, and the title needs a
     * findDailyAfterMatch result.
     */
    fun buildWeather90Style16(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_16)
        views.setTextViewText(R.id.tv_positive, data.content.positive)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_image, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_image, data.icon)
        }
        if (isSdk31OrLater()) {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_rain_round)
        } else {
            views.setImageViewResource(R.id.iv_bg, R.drawable.notification_bg_90_rain)
        }

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findDailyAfterMatch(weatherInfo) ?: return views
        val locationName = recallUtil.getLocationName(data.weatherResponse)
        // For example, width 40 and the location "Paris" give " | 40 | Paris", with no percent
        // sign.
        val title = " | ${matchingDaily.width}" + " | " + locationName
        views.setTextViewText(R.id.tv_title, title)
        return views
    }

    /**
     * The positive text, both images, content.title in tv_weather and the background are set
     * first. The temperature and icon come from the hourly and daily matches.
     */
    fun buildWeather90Style17(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_17)
        val content = data.content
        views.setTextViewText(R.id.tv_positive, content.positive)

        val manImage = RecallImages.INSTANCE.pickRandomImage(1)
        val womanImage = RecallImages.INSTANCE.pickRandomImage(2)
        views.setImageViewResource(R.id.iv_sex_man, manImage)
        views.setImageViewResource(R.id.iv_sex_woman, womanImage)
        // tv_weather gets the notification's title text here, not a weather type. No weather type
        // is set later.
        views.setTextViewText(R.id.tv_weather, content.title)

        if (isSdk31OrLater())
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.notification_bg_90_ai_1_round)
        else
            views.setInt(R.id.root, "setBackgroundResource", R.drawable.notification_bg_90_ai_1)

        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        if (matchingHourly != null) {
            views.setTextViewText(R.id.tv_temperature, ProtoRequestConverter.e.i(matchingHourly.temperature, true))
        }
        // Only the icon is taken from the daily match. The weather type string is not used in this
        // style.
        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
        }
        return views
    }

    /**
     * Nothing is set before the weather check, so without a weather response the layout is
     * returned exactly as inflated.
     */
    fun buildWeather90Style18(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_18)
        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(data.weatherResponse))
        if (matchingDaily != null) {
            // Both daily values go through formatTemperature. String.format "%s%s" then joins them
            // with no separator, so any separator must come from formatTemperature or the layout.
            val tempMin = recallUtil.formatTemperature(matchingDaily.pages)
            val tempMax = recallUtil.formatTemperature(matchingDaily.height)
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            val description = String.format("%s%s", tempMin, tempMax)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_weather, weatherType)
            views.setTextViewText(R.id.tv_temperature_range, description)
        }
        if (matchingHourly != null) {
            // The current temperature comes from the hourly match, separately from the daily range
            // above.
            val totalTemperature = recallUtil.formatTemperature(matchingHourly.temperature)
            views.setTextViewText(R.id.tv_temperature, totalTemperature)
        }
        return views
    }

    /**
     * Styles 19 and 20 are identical apart from the layout. Each fills location, weather icon and
     * type from the daily match, and temperature from the hourly match, each only when present.
     */
    fun buildWeather90Style19(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_19)
        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(data.weatherResponse))
        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_weather, weatherType)
        }
        if (matchingHourly != null) {
            val totalTemperature = recallUtil.formatTemperature(matchingHourly.temperature)
            views.setTextViewText(R.id.tv_temperature, totalTemperature)
        }
        return views
    }

    /**
     * Same logic as buildWeather90Style19 with the style20 layout.
     */
    fun buildWeather90Style20(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_weather_20)
        val weatherInfo = data.weatherResponse ?: return views
        val recallUtil = RecallUtil
        val matchingDaily = recallUtil.findMatchingDaily(weatherInfo)
        val matchingHourly = recallUtil.findMatchingHourly(data.weatherResponse)

        views.setTextViewText(R.id.tv_location, recallUtil.getLocationName(data.weatherResponse))
        if (matchingDaily != null) {
            val weatherRes = WeatherResMapper.getWeatherRes(matchingDaily.author, null, null, null)
            val weatherType = App.instance.resources.getString(weatherRes.weatherType)
            views.setImageViewResource(R.id.iv_icon, weatherRes.iconResId)
            views.setTextViewText(R.id.tv_weather, weatherType)
        }
        if (matchingHourly != null) {
            val totalTemperature = recallUtil.formatTemperature(matchingHourly.temperature)
            views.setTextViewText(R.id.tv_temperature, totalTemperature)
        }
        return views
    }

    // ===================================================================
    // ==================== 资讯 90 构建方法 =============================
    // ===================================================================

    fun buildNews90Style1(data: RecallData, bitmap: Drawable?): RemoteViews {
        // News 90 styles 1 to 3 share one pattern (icon, title, positive text) and differ only in
        // layout.
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_1)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        bindPositiveText(views, data.content)
        return views
    }

    fun buildNews90Style2(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_2)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        bindPositiveText(views, data.content)
        return views
    }

    fun buildNews90Style3(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_3)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        bindPositiveText(views, data.content)
        return views
    }

    /**
     * Styles 4, 7 and 8 bind only the icon and title, so any button text comes from the layout
     * itself.
     */
    fun buildNews90Style4(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_4)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        return views
    }

    /**
     * Same result as bindIcon followed by bindTitle, with the icon choice written inline.
     */
    fun buildNews90Style5(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_5)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        bindTitle(views, data.content)
        return views
    }

    /**
     * The bitmap is not accepted here and no icon is bound, only the title.
     */
    fun buildNews90Style6(data: RecallData): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_6)
        bindTitle(views, data.content)
        return views
    }

    fun buildNews90Style7(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_7)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        return views
    }

    fun buildNews90Style8(data: RecallData, bitmap: Drawable?): RemoteViews {
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_news_8)
        bindIcon(views, data, bitmap)
        bindTitle(views, data.content)
        return views
    }

    // ===================================================================
    // ==================== 通用天气样式 =================================
    // ===================================================================

    fun buildCommonWeather90(data: RecallData, bitmap: Drawable?): RemoteViews {
        // The positive text goes to tv_click instead of tv_positive, so bindPositiveText would not
        // work with this layout.
        val content = data.content
        val views = RemoteViews("com.lorvavel.vitiaz", R.layout.notification_layout_90_common_weather)
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
        views.setTextViewText(R.id.tv_title, content.title)
        views.setTextViewText(R.id.tv_content, content.content)
        views.setTextViewText(R.id.tv_click, content.positive)
        return views
    }


    /**
     * Shared icon rule: a non-null drawable is converted with toBitmap and used, otherwise
     * data.icon is used as a resource id. The layout must contain iv_icon.
     */
    fun bindIcon(views: RemoteViews, data: RecallData, bitmap: Drawable?) {
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.iv_icon, bitmap.toBitmap())
        } else {
            views.setImageViewResource(R.id.iv_icon, data.icon)
        }
    }

    /**
     * Writes content.title into tv_title. Every layout passed here must use that id.
     */
    fun bindTitle(views: RemoteViews, content: RecallContentEntity) {
        views.setTextViewText(R.id.tv_title, content.title)
    }

    /**
     * Writes content.positive into tv_positive. buildCommonWeather90 puts the same text in
     * tv_click instead.
     */
    fun bindPositiveText(views: RemoteViews, content: RecallContentEntity) {
        views.setTextViewText(R.id.tv_positive, content.positive)
    }

    /**
     * 将 text 中第一处 target 文本的绝对字号（dp）设为 size。
     */
    fun applySpanSize(text: String, target: String, size: Int): SpannableStringBuilder {
        // Precondition: target must occur in text. The span start is taken directly from indexOf,
        // and a result of -1 would be an invalid span position.
        val textBuilder = SpannableStringBuilder(text)
        // The search is case-sensitive and starts at 0, so only the first match is styled. For
        // example, text "12km/h" with target "km/h" gives indexOf 2 and end 6.
        val indexOf = text.indexOf(target, 0, false)
        val end = indexOf + target.length
        // AbsoluteSizeSpan with true treats size as dp rather than pixels, and 33 is passed as the
        // span flags argument.
        textBuilder.setSpan(AbsoluteSizeSpan(size, true), indexOf, end, 33)
        return textBuilder
    }

    /**
     * Android 12+ 且 Build.MODEL 为 "" 时，将 positive TextView 字号改为 10sp。
     */
    fun applyPositiveTextSize(views: RemoteViews) {
        // Both conditions must hold: the exact Build.MODEL comparison and Android 12 or later.
        // Otherwise tv_positive keeps its layout text size.
        if ("" == Build.MODEL && isSdk31OrLater()) {
            views.setTextViewTextSize(R.id.tv_positive, TypedValue.COMPLEX_UNIT_SP, 10f)
        }
    }

    /**
     * Android 12+ 下将 ll_margin 的起止、上下边距归零。
     */
    fun setViewLayoutMarginsLl(views: RemoteViews) {
        // All four ll_margin margins are cleared in dip units, and only on API 31 and later, where
        // setViewLayoutMargin exists. Any layout passed here must contain ll_margin.
        if (isSdk31OrLater()) {
            views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_START, 0f, TypedValue.COMPLEX_UNIT_DIP)
            views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_END, 0f, TypedValue.COMPLEX_UNIT_DIP)
            views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_TOP, 0f, TypedValue.COMPLEX_UNIT_DIP)
            views.setViewLayoutMargin(R.id.ll_margin, RemoteViews.MARGIN_BOTTOM, 0f, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * 仅当 Build.MODEL 为 "" 且 SDK >= 31 时设置固定高度。
     */
    fun setViewHeightDimen(views: RemoteViews, @IdRes id: Int, @DimenRes dimenRes: Int) {
        // setViewLayoutHeightDimen is available only from API 31, so the SDK part of this check is
        // what makes the call legal. The model comparison narrows it further.
        if ("" == Build.MODEL && isSdk31OrLater()) {
            views.setViewLayoutHeightDimen(id, dimenRes)
        }
    }

    /**
     * Shorthand for setViewHeightDimen with dp_40, under the same conditions.
     */
    fun setViewHeight40(views: RemoteViews, @IdRes id: Int) {
        setViewHeightDimen(views, id, R.dimen.dp_40)
    }

    /**
     * Build.VERSION_CODES.S is API level 31 (Android 12). Every rounded background, margin and
     * height choice in this class depends on this check.
     */
    fun isSdk31OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }
}
