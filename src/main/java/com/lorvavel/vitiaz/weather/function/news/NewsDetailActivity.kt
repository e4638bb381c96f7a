/*
 * Shows one news article in a RecyclerView: the text is cut into pages by measured lines, with
 * native ad slots placed between the pages, a header for title, date, source and an image or video
 * WebView, and a footer. getNews fetches the article by id for recall launches and otherwise uses
 * the parcelled article. launchLoad builds the list on the IO dispatcher, then switches to the
 * main thread to fill the views. Ad items are first bound without a view and request one through
 * loadDetailInnerNativeAd; they are rebound once the loader delivers it. Whether the launch is a
 * recall launch decides the fetch path, the ad page prefixes and the back navigation.
 */
package com.lorvavel.vitiaz.weather.function.news

import ads.AdItem as LoadedAd
import ads.base.AdsManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import app.clicks.ActionClickListener2
import app.clicks.ActionClickListener3
import app.clicks.ClickDispatcher
import app.clicks.ClickHandler
import app.clicks.EditClickListener
import coil.load
import coil.request.ImageRequest
import coil.request.ImageResult
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.global.localnews.NewsModule
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.App
import com.lorvavel.vitiaz.weather.function.ads.AdResultListener
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.widget.NetworkStateView
import prefs.PrefsManager
import app.binding.DualTextViewBinding
import app.binding.FrameTextBinding
import app.binding.LottieLayoutBinding
import app.binding.NetworkListBinding
import app.binding.WeatherCardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.AdItem
import app.news.LocalNewsStore
import app.news.News
import app.recycler.createDynamicLayout
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Date
import java.util.Objects
import kotlin.math.min

/**
 * 独立新闻详情页
 *
 */
class NewsDetailActivity : ProcessObservingActivity() {

    /**
     * Inflates the page layout and looks up each required child in turn. id always holds the last
     * id tried, so when a lookup returns null the nested ifs fall through and the exception names
     * that first missing view. The root must be a LinearLayout or the cast fails.
     */
    private val binding: NetworkListBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_news_detail, null, false)
        var id = R.id.ad_banner_layout
        val adBannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (adBannerLayout != null) {
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, id)
            if (ivBack != null) {
                id = R.id.iv_link
                val ivLink = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivLink != null) {
                    id = R.id.rv_content
                    val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (rvContent != null) {
                        id = R.id.tv_link
                        val emptyText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (emptyText != null) {
                            id = R.id.view_state
                            val viewState = ViewBindings.findChildViewById<NetworkStateView>(view, id)
                            if (viewState != null) {
                                return@lazy NetworkListBinding(
                                    view as LinearLayout, adBannerLayout, ivBack, ivLink,
                                    rvContent, emptyText, viewState
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The header is inflated against rvContent without attaching, so it gets that parent's layout
     * params, and reading it forces binding to be created first. It uses the same last-id tracking
     * as binding to name the first missing child.
     */
    internal val mHeaderBinding: WeatherCardBinding by lazy {
        val view = layoutInflater.inflate(R.layout.adapter_news_v2_header, binding.rvContent, false)
        var id = R.id.card_view
        val cardView = ViewBindings.findChildViewById<CardView>(view, id)
        if (cardView != null) {
            id = R.id.cl_group
            val clGroup = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            if (clGroup != null) {
                id = R.id.iv_news_pic
                val ivNewsPic = ViewBindings.findChildViewById<ImageFilterView>(view, id)
                if (ivNewsPic != null) {
                    id = R.id.loading_view
                    val loadingView = ViewBindings.findChildViewById<View>(view, id)
                    if (loadingView != null) {
                        id = R.id.tv_source_link
                        val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleText != null) {
                            id = R.id.tv_source_name
                            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (subtitleText != null) {
                                id = R.id.tv_title
                                val actionText = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (actionText != null) {
                                    id = R.id.video
                                    val video = ViewBindings.findChildViewById<WebView>(view, id)
                                    if (video != null) {
                                        return@lazy WeatherCardBinding(
                                            view as LinearLayout, cardView, clGroup, ivNewsPic,
                                            loadingView, titleText, subtitleText, actionText, video
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The footer holds a single text view; a missing tv_more throws with its resource name.
     */
    private val mFooterBinding: FrameTextBinding by lazy {
        val view = layoutInflater.inflate(R.layout.adapter_news_detail_footer, binding.rvContent, false)
        val tvMore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more)
        if (tvMore == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_more)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        FrameTextBinding(view as FrameLayout, tvMore)
    }

    /**
     * Set on the main thread inside launchLoad once getNews succeeds; it stays null if loading
     * fails.
     */
    var news: News? = null

    /**
     * Read from the launching intent on every access and false when the extra is absent, which is
     * the case for launches made by start.
     */
    val isFromRecall: Boolean
        get() = intent.getBooleanExtra(NEWS_FROM_RECALL, false)

    /**
     * A main-looper handler whose messages go to DetailMessageCallback; onDestroy clears all its
     * pending messages, including the delayed one posted for the video.
     */
    private val handler =
        Handler(Looper.getMainLooper(), DetailMessageCallback(this))

    val adapter = NewsAdapter()

    /**
     * The four slot names are used in this order by addAdItem. RecallAdsManager.instance runs
     * once, on first access.
     */
    private val mAdsPageName: List<String> by lazy {
        RecallAdsManager.instance
        listOf(
            "news_details_page1_native_express",
            "news_details_page2_native_express",
            "news_details_page3_native_express",
            "news_details_page4_native_express"
        )
    }

    /**
     * Index into mAdsPageName of the next slot to try. addAdItem keeps it between 0 and 3, and it
     * persists across calls, so slots rotate through one article.
     */
    private var adIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        coil.decode.AppHelper.y(this)
        SystemInfo.setImmersiveMode(this, true)
        binding.viewState.setLoadingDes(R.string.loading_news_wait)
        // The adapter is attached before the header and footer are added, and all three must exist
        // before launchLoad later calls setList.
        binding.rvContent.adapter = adapter
        adapter.addHeaderView(mHeaderBinding.root)
        adapter.addFooterView(mFooterBinding.root)
        binding.ivBack.setOnClickListener(ClickHandler(this, 4))
        binding.ivLink.setOnClickListener(ClickDispatcher(this, 4))
        mFooterBinding.tvMore.setOnClickListener(ActionClickListener2(this, 3))
        binding.viewState.setReloadButListener(EditClickListener(this, 4))
        binding.emptyText.setOnClickListener(ActionClickListener3(this, 3))
        // Starts the article load; the banner request and ad preload below run regardless of
        // whether the load succeeds.
        launchLoad()
        loadBottomBannerAD(binding.adBannerLayout)
        //提前加载广告
        AdsHelper.resetAds(
            this, getAdPageName(
                mAdsPageName[0]
            )
        )
        coil.request.ProtoRequestConverter.y("event_news_details_page_show", null)
    }

    /**
     * Removing every pending message keeps the delayed video message from reaching a destroyed
     * activity; the header WebView is destroyed only here.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mHeaderBinding.video.destroy()
    }

    fun launchLoad() {
        binding.viewState.showLoading()
        // The work runs in a post on the RecyclerView, on the main thread. The paint and wrap
        // width are read there before the coroutine moves to IO.
        binding.rvContent.post {
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = resources.getDimension(R.dimen.text_size_16sp)
            // Pages are cut by the lines of a 16sp anti-aliased paint wrapped at screen width
            // minus the RecyclerView's start and end padding.
            val wrapWidth = SystemInfo.getScreenWidth(this) - binding.rvContent.paddingStart - binding.rvContent.paddingEnd
            lifecycleScope.launch(Dispatchers.IO) {
                val news = getNews()
                // A null article ends the coroutine after showing the no-network state and leaves
                // the list empty.
                if (news == null) {
                    withContext(Dispatchers.Main) {
                        binding.viewState.showNotNetwork()
                    }
                    return@launch
                }
                withContext(Dispatchers.Main) {
                    this@NewsDetailActivity.news = news
                }

                // The layout supplies the line breaks; addTextPage turns its line indices back
                // into character offsets in fullContent.
                val dynamicLayout = createDynamicLayout(
                    news.fullContent, paint, wrapWidth
                )
                val linesSize = dynamicLayout.lineCount

                // Holds ContentBean and AdItem entries in display order; the adapter receives it
                // only at the end, on the main thread.
                val result = ArrayList<Any>()
                // The first page has up to PRE_AD_LINES lines and is followed by an ad attempt
                // even when the article is shorter than that.
                addTextPage(
                    dynamicLayout, news.fullContent, result,
                    0, min(PRE_AD_LINES, linesSize)
                )
                addAdItem(result)

                // number of text lines between two inner ads, from remote config
                val m2L = PrefsManager.get(this@NewsDetailActivity).getPreferences().getInt("key_m_l_count", 30)
                if (linesSize > PRE_AD_LINES) {
                    val spy = linesSize - PRE_AD_LINES
                    val forSize = spy / m2L

                    for (i in 0 until forSize) {
                        addTextPage(
                            dynamicLayout,
                            news.fullContent,
                            result,
                            m2L * i + PRE_AD_LINES,
                            m2L * i + PRE_AD_LINES + m2L
                        )
                        addAdItem(result)
                    }
                    // The tail page starts at linesSize minus the remainder, which is where the
                    // last full page ended.
                    if (spy % m2L > 0) {
                        addTextPage(
                            dynamicLayout,
                            news.fullContent,
                            result,
                            linesSize - spy % m2L,
                            linesSize
                        )
                    }
                }

                if (isFromRecall) {
                    markFromRecallNewsShow()
                }

                // All view updates happen in this one main-thread block, and the list is set last,
                // after the header is filled.
                withContext(Dispatchers.Main) {
                    binding.viewState.visibility = View.GONE
                    binding.emptyText.text = news.url
                    mHeaderBinding.actionText.text = news.title
                    mHeaderBinding.subtitleText.text = NewsContentFragment.formatDate(Date(news.publishTime))
                    mHeaderBinding.titleText.text = news.sourceUrl
                    // Header media priority: a video URL wins, else an image URL, else the clGroup
                    // branch.
                    if (news.videoUrl.isNotEmpty()) {
                        val url = news.videoUrl
                        val videoReferer = news.videoReferer
                        mHeaderBinding.video.settings.javaScriptEnabled = true
                        mHeaderBinding.video.settings.domStorageEnabled = true
                        mHeaderBinding.video.settings.useWideViewPort = true
                        mHeaderBinding.video.settings.databaseEnabled = true
                        mHeaderBinding.video.settings.allowFileAccess = false
                        mHeaderBinding.video.settings.allowContentAccess = false
                        mHeaderBinding.video.settings.useWideViewPort = true
                        mHeaderBinding.video.settings.loadWithOverviewMode = true

                        // A Referer header is sent only when the article has a non-empty video
                        // referer; otherwise loadUrl gets an empty header map.
                        val extraHeader: MutableMap<String, String> = mutableMapOf()
                        if (!videoReferer.isNullOrEmpty()) {
                            extraHeader["Referer"] = videoReferer
                        }
                        // JsInterface is registered before loadUrl, so page JavaScript, including
                        // the injected video.js, can reach it as the object named Android.
                        mHeaderBinding.video.addJavascriptInterface(
                            JsInterface,
                            "Android"
                        )
                        // Every onPageFinished call with a non-null view injects video.js again
                        // through loadJs.
                        mHeaderBinding.video.webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                if (view != null) {
                                    loadJs(view)
                                }
                            }
                        }
                        try {
                            mHeaderBinding.video.loadUrl(url, extraHeader)
                        } catch (e: Exception) {

                        }
                        coil.request.ProtoRequestConverter.x(mHeaderBinding.cardView)
                        coil.request.ProtoRequestConverter.x(mHeaderBinding.loadingView)
                        // The loading view is hidden once the video page has had its time to load.
                        handler.sendEmptyMessageDelayed(DetailMessageCallback.WEB_VIEW_TIME_OUT, DetailMessageCallback.WEB_VIEW_TIME_OUT.toLong())
                    } else if (news.imgUrl.isNotEmpty()) {
                        try {
                            // Expects imgSize such as "640*360", which becomes the ratio
                            // "640:360". A missing part or a non-number throws, and the 330:165
                            // ratio is used instead.
                            val imgSize = news.imgSize.split("*")
                            val w: Int = imgSize[0].toInt()
                            val h: Int = imgSize[1].toInt()

                            val layoutParams = mHeaderBinding.ivNewsPic
                                .layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.dimensionRatio = "$w:$h"
                            mHeaderBinding.ivNewsPic.layoutParams = layoutParams
                        } catch (e: Exception) {
                            val layoutParams = mHeaderBinding.ivNewsPic
                                .layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.dimensionRatio = "330:165"
                            mHeaderBinding.ivNewsPic.layoutParams = layoutParams
                        }
                        // The same placeholder drawable shows while loading and on failure; the
                        // Referer header is added only for a non-empty imageReferer.
                        mHeaderBinding.ivNewsPic.load(news.imgUrl) {
                            val imgReferer = news.imageReferer
                            if (imgReferer.isNotEmpty()) {
                                try {
                                    addHeader("Referer", imgReferer)
                                } catch (ignored: Exception) {

                                }
                            }
                            placeholder(R.drawable.ic_news_branner_placeholder)
                            error(R.drawable.ic_news_branner_placeholder)
                            listener(onSuccess = { _, _ ->

                            })
                        }
                    } else {
                        coil.request.ProtoRequestConverter.t(mHeaderBinding.clGroup)
                    }
                    adapter.setList(result)
                }

                // Runs only after the main-thread block has returned, so the article's own id and
                // category are marked read after display. Recall launches were already marked by
                // id under "local_news" before display.
                markNewsRead(news)
            }
        }
    }

    /**
     * Recall launches fetch by id in the "local_news" category. Other launches use the parcelled
     * News. A missing extra returns null, and launchLoad then shows the no-network state.
     */
    private suspend fun getNews(): News? = withContext(Dispatchers.IO) {
        val intent = intent
        if (isFromRecall) {
            val id = (if (intent.hasExtra(NEWS_DATA_ID)) intent.getStringExtra(NEWS_DATA_ID) else null)
                ?: return@withContext null
            return@withContext NewsModule.getNewsDetail(id, "local_news")
        }
        val news = (if (intent.hasExtra(NEWS_DATA)) intent.getParcelableExtra<News>(NEWS_DATA) else null)
            ?: return@withContext null
        // the passed news already carries its whole content
        if (news.content.length == news.contentLength) {
            news.fullContent = news.content
            return@withContext news
        }
        // Otherwise the full article is fetched by its id and category, and that result, which may
        // be null, is returned as is.
        NewsModule.getNewsDetail(news.newsId, news.categoryId)
    }

    /**
     * Marks the recall id under the fixed "local_news" category, the same one getNews fetched
     * from; without the id extra nothing is marked.
     */
    private suspend fun markFromRecallNewsShow() {
        val id = (if (intent.hasExtra(NEWS_DATA_ID)) intent.getStringExtra(NEWS_DATA_ID) else null)
            ?: return
        withContext(Dispatchers.IO) {
            LocalNewsStore.factory.get(NewsModule.context).dao.markRead(id, "local_news")
        }
    }

    /**
     * Marks read by the loaded article's own newsId and categoryId, on the IO dispatcher.
     */
    private suspend fun markNewsRead(news: News) {
        withContext(Dispatchers.IO) {
            LocalNewsStore.factory.get(NewsModule.context).dao.markRead(news.newsId, news.categoryId)
        }
    }

    /**
     * Reads the video.js asset on IO and evaluates it in the page on the main thread. Lines are
     * joined with no separator, so the script must stay valid with its line breaks removed.
     */
    fun loadJs(webView: WebView) {
        lifecycleScope.launch(Dispatchers.IO) {
            val script: String? = try {
                val builder = StringBuilder()
                val js = assets.open("video.js")
                val bfReader = BufferedReader(
                    InputStreamReader(js, "UTF-8")
                )
                while (true) {
                    val line = bfReader.readLine() ?: break
                    builder.append(line)
                }
                bfReader.close()
                builder.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) {
                webView.loadUrl("javascript:$script")
            }
        }
    }

    /**
     * Requests the bottom banner only when its prefixed page is enabled and the activity is alive;
     * no loader means no banner and no error. The loader must be a WaterfallAdsLoader or the cast
     * throws. A delivered ad's view is added to the banner container.
     */
    private fun loadBottomBannerAD(view: ViewGroup) {
        val pageName = getAdPageName("news_details_page_bottom_banner")
        val onLoaded: (LoadedAd) -> Unit = {
            coil.request.ProtoRequestConverter.x(view)
            view.addView(it.getAdsView())
        }
        if (AdsHelper.isAdsEnabled(pageName, null) && SystemInfo.isActivityAlive(this)) {
            val loader = AdsManager.getLoader<LoadedAd>(pageName)
            if (loader != null) {
                val waterfallLoader = loader as WaterfallAdsLoader<LoadedAd>
                waterfallLoader.clearSize()
                waterfallLoader.setCallback(AdResultListener(this, onLoaded))
                waterfallLoader.postFinish()
            }
        }
    }

    /**
     * Called by AdItemBinder while binding an item that has no view yet. The delivered view is
     * stored on the item and its position is rebound, so convert then takes its adView branch.
     * position is the holder's adapter position, which counts the header.
     */
    fun loadDetailInnerNativeAd(item: AdItem, position: Int) {
        val pageName = item.pageName
        if (AdsHelper.isAdsEnabled(pageName, null)) {
            val onLoaded: (LoadedAd) -> Unit = {
                item.adView = it.getAdsView()
                adapter.notifyItemChanged(position)
            }
            if (AdsHelper.isAdsEnabled(pageName, null) && SystemInfo.isActivityAlive(this)) {
                val loader = AdsManager.getLoader<LoadedAd>(pageName)
                if (loader != null) {
                    val waterfallLoader = loader as WaterfallAdsLoader<LoadedAd>
                    waterfallLoader.clearSize()
                    waterfallLoader.setCallback(AdResultListener(this, onLoaded))
                    waterfallLoader.postFinish()
                }
            }
        }
    }

    /**
     * A recall launch first opens NewsMainActivity, clearing the activities above it and passing
     * the recall flag as false; the normal back handling then finishes this one.
     */
    override fun onBackPressed() {
        if (isFromRecall) {
            val intent = Intent(this, NewsMainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(NEWS_FROM_RECALL, false)
            }
            startActivity(intent)
        }
        super.onBackPressed()
    }

    fun addTextPage(
        layout: Layout,
        content: CharSequence,
        result: MutableList<Any>,
        start: Int,
        end: Int
    ) {
        val subCharSequence = content.subSequence(
            layout.getLineStart(start),
            layout.getLineStart(end)
        ).trimEnd()
        result.add(ContentBean(subCharSequence))
    }

    /**
     * Adds an AdItem only if the current slot's prefixed page is enabled, and only then advances
     * adIndex modulo 4, so a fifth ad reuses slot 1. A disabled slot adds nothing and leaves
     * adIndex unchanged, so each later call checks that same slot again.
     */
    fun addAdItem(result: MutableList<Any>) {
        val adPageName = getAdPageName(mAdsPageName[adIndex])
        val adItem = if (AdsHelper.isAdsEnabled(adPageName, null)) {
            adIndex = (adIndex + 1) % mAdsPageName.size
            AdItem(adPageName)
        } else {
            null
        }
        if (adItem != null) {
            result.add(adItem)
        }
    }

    /**
     * "news_details_page1_native_express" becomes "main_news_details_page1_native_express", or
     * "recall_news_details_page1_native_express" on recall launches; null gives an empty string.
     */
    fun getAdPageName(adsPageName: String?): String {
        if (adsPageName == null) {
            return ""
        }
        return if (isFromRecall) {
            "recall_$adsPageName"
        } else {
            "main_$adsPageName"
        }
    }

    /**
     * One page of article text, bound by ContentItemBinder.
     */
    data class ContentBean(val content: CharSequence)

    /**
     * 负责视频js中间件注入
     *
     */
    object JsInterface {
        /**
         * Joins the stored div ids with a comma and a space, so two ids "a" and "b" give "a, b".
         * Without a stored array, the single default id is returned. Page JavaScript can call only
         * methods that carry this annotation.
         */
        @JavascriptInterface
        fun getDocumentIds(): String {
            val data: Array<String> = PrefsManager.get(App.getAppContext()).getPreferences().getStringArray(
                "news_div_ids",
                arrayOf("anv-player-wrapper")
            )
            return data.joinToString(", ")
        }

        @JavascriptInterface
        fun alert(data: String) {
        }
    }

    /**
     * 新闻列表Adapter
     **/
    inner class NewsAdapter : BaseBinderAdapter() {
        /**
         * One binder is registered per item class, matching the two types launchLoad puts in the
         * list: ContentBean and AdItem.
         */
        init {
            addItemBinder(ContentBean::class.java, ContentItemBinder())
            addItemBinder(AdItem::class.java, AdItemBinder())
        }
    }

    /**
     * 新闻正文ItemBinder
     *
     */
    inner class ContentItemBinder : QuickViewBindingItemBinder<ContentBean, DualTextViewBinding>() {
        override fun convert(
            holder: BinderVBHolder<DualTextViewBinding>,
            data: ContentBean
        ) {
            // secondText is the root text view itself; see onCreateViewBinding.
            holder.viewBinding.secondText.text = data.content
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): DualTextViewBinding {
            // The layout root is a single AppCompatTextView, passed for both fields of
            // DualTextViewBinding; any other root type makes the cast throw.
            val view = layoutInflater.inflate(R.layout.adaper_news_v2_content, parent, false)
            Objects.requireNonNull(view, "rootView")
            val textView = view as AppCompatTextView
            return DualTextViewBinding(textView, textView)
        }
    }

    /**
     * 广告Lottie切换
     *
     */
    inner class AdItemBinder : QuickViewBindingItemBinder<AdItem, LottieLayoutBinding>() {

        /**
         * An item without a view shows the Lottie placeholder animation and requests an ad. Once
         * loadDetailInnerNativeAd stores a view and rebinds the item, the else branch shows that
         * view and stops the animation.
         */
        override fun convert(
            holder: BinderVBHolder<LottieLayoutBinding>,
            data: AdItem
        ) {
            val adPosition = holder.adapterPosition
            if (data.adView == null) {
                holder.viewBinding.frameLeft.removeAllViews()
                coil.request.ProtoRequestConverter.x(holder.viewBinding.flEmpty)
                holder.viewBinding.lottieView.playAnimation()
                loadDetailInnerNativeAd(data, adPosition)
            } else {
                coil.request.ProtoRequestConverter.t(holder.viewBinding.flEmpty)
                holder.viewBinding.frameLeft.removeAllViews()
                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise, so the ad view is removed from any container it was added to earlier
                // before it is added here.
                if (data.adView?.parent != null) {
                    (data.adView?.parent as ViewGroup).removeView(
                        data.adView
                    )
                }
                holder.viewBinding.frameLeft.addView(data.adView)
                holder.viewBinding.lottieView.cancelAnimation()
            }
        }

        override fun onCreateViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): LottieLayoutBinding {
            // Uses the same first-missing-id reporting as binding; the root must be a
            // ConstraintLayout.
            val view = layoutInflater.inflate(R.layout.adaper_news_v2_ad, parent, false)
            var id = R.id.ad_container
            val frameLeft = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (frameLeft != null) {
                id = R.id.fl_empty
                val flEmpty = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (flEmpty != null) {
                    id = R.id.lottie_ad_empty
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                    if (lottieView != null) {
                        return LottieLayoutBinding(view as ConstraintLayout, frameLeft, flEmpty, lottieView)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        /**
         * Number of lines in the first page, before the first inner ad.
         */
        private const val PRE_AD_LINES = 5

        internal const val NEWS_DATA = "extra_news_data"
        internal const val NEWS_IS_THIS_NEW = "extra_from_news_list"
        internal const val NEWS_FROM_RECALL = "key_is_from_recall"
        internal const val NEWS_DATA_ID = "extra_news_id"

        /**
         * Launches with the parcelled article and the publish flag. No recall extra is put, so the
         * page uses the parcel path of getNews and the "main_" ad names.
         */
        fun start(context: Context, news: News, publish: Boolean) {
            val intent = Intent(context, NewsDetailActivity::class.java).apply {
                putExtra(NEWS_DATA, news)
                putExtra(NEWS_IS_THIS_NEW, publish)
            }
            context.startActivity(intent)
        }
    }

}
