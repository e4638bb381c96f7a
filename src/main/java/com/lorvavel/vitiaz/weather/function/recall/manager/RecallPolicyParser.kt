/*
 * Builds RecallContentEntity values from the news and recall repositories, and decides when news
 * is refreshed in the background. Constructing an instance, such as the lazy sInstance, registers
 * a listener on the scenes key of the GlobalAds store, so later changes to that array run
 * freshNewsInNeed again. init starts image preloading, a conditional news refresh and a recall
 * data refresh as separate IO coroutines. The peek methods suspend on repository calls and map the
 * result into an entity.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager

import android.content.Context
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ads.NewsAlertUtil
import com.lorvavel.vitiaz.weather.function.api.NewsRepository
import com.lorvavel.vitiaz.weather.function.api.RecallRepository
import com.lorvavel.vitiaz.weather.function.recall.RecallCompat
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.multiprocess.MultiProcessPreferences
import prefs.PrefsManager

class RecallPolicyParser(
    private val context: Context
){
    /**
     * Both peek methods pass these default style names to RecallCompat.filterWithDefault and
     * filterDialogWithDefault.
     */
    val notificationStyle = "notification_160_style1"
    val dialogStyle = "dialogWeather_5"

    val newsRepository by lazy {
        NewsRepository(App.instance.applicationContext)
    }
    val contentRepository by lazy {
        RecallRepository(App.instance.applicationContext)
    }

    companion object {
        /**
         * Built on first access; each constructed instance registers its own scenes listener in
         * init.
         */
        val sInstance by lazy {
            RecallPolicyParser(App.instance.applicationContext)
        }
    }

    init {
        // 监听广告场景配置变化
        val globalStore = PrefsManager.getInstance(context).getStore("GlobalAds") as MultiProcessPreferences
        // Passing this lets the listener call back into freshNewsInNeed when scenes changes.
        globalStore.addKeyListener("scenes", ScenesChangeListener(this))
    }

    // 按需刷新新闻
    fun freshNewsInNeed() {
        val recallStore = PrefsManager.getInstance(context).getStore("page_recall") as MultiProcessPreferences
        // 1. 从存储中读取新闻召回配置
        val cold = recallStore.getInt("key_pbb_cg_to_news", 0)

        // 2. 判断是否继续执行
        val shouldRefresh = if (cold > 0) {
            // 情况 A：已配置，直接返回 true
            true
        } else {
            val globalStore = PrefsManager.getInstance(context).getStore("GlobalAds") as MultiProcessPreferences
            val poss = globalStore.getStringArray("scenes", emptyArray())
            // The safe call allows poss to be null, and == true turns null or no match into false.
            // For example, cold 0 with no news recommend position in scenes skips the refresh.
            poss?.any { pos -> NewsAlertUtil.isNewsRecommendAlert(pos) } == true
        }

        if (shouldRefresh) {
            // 开启协程执行刷新
            GlobalScope.launch(Dispatchers.IO) {
                newsRepository.freshNews(1)
            }
        }
    }

    /**
     * The three launches are independent, so preloading, the news refresh and the recall refresh
     * may finish in any order.
     */
    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            newsRepository.preloadImages()
            contentRepository.preloadImages()
        }

        freshNewsInNeed()

        // 刷新召回内容
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }

    suspend fun peekNews(linkAction: String): RecallContentEntity? {
        // Calls freshNews(1) on every call and keeps only the first item; an empty result gives
        // null.
        val newsInfo = newsRepository.freshNews(1).firstOrNull() ?: return null
        return RecallContentEntity(
            contentId = "",
            title = newsInfo.title,
            content = newsInfo.author,
            positive = newsInfo.category,
            negative = newsInfo.source,
            iconUrl = newsInfo.url,
            notificationTemplate = RecallCompat.filterWithDefault(newsInfo.keywords, notificationStyle),
            dialogTemplate = RecallCompat.filterDialogWithDefault(newsInfo.aliases, dialogStyle),
            mode = RecallCompat.filterEnableModes(newsInfo.codes),
            action = "news",
            language = newsInfo.language,
            regexScene = linkAction,
            extra = newsInfo
        )
    }

    suspend fun peekRecallContentByScene(alertPos: String): RecallContentEntity? {
        // Returns null when the repository has no notification for this scene position.
        val nInfo = contentRepository.peekNotification(alertPos) ?: return null
        val wallpaper = RecallCompat.parseWallpaperDetail(nInfo)
        return RecallContentEntity(
            contentId = nInfo.contentId,
            title = RecallUtil.replaceCityPlaceholder(nInfo.title, context),
            content = RecallUtil.replaceCityPlaceholder(nInfo.content, context),
            positive = RecallUtil.replaceCityPlaceholder(nInfo.positive, context),
            negative = RecallUtil.replaceCityPlaceholder(nInfo.negative, context),
            iconUrl = nInfo.iconUrl.takeUnless { it.isNullOrEmpty() },
            notificationTemplate = RecallCompat.filterWithDefault(nInfo.notificationTemplate, notificationStyle),
            dialogTemplate = RecallCompat.filterDialogWithDefault(nInfo.dialogTemplate, dialogStyle),
            mode = RecallCompat.filterEnableModes(nInfo.mode),
            action = nInfo.action,
            language = nInfo.language,
            regexScene = alertPos,
            extra = wallpaper
        )
    }
}
