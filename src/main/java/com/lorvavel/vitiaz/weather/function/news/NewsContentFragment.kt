/*
 * Shows a paged news list for one category, mixing news rows with native ad rows, and fills those
 * ad rows with ads loaded on demand. NewsContentViewModel supplies the list data, and
 * ContentAdapter picks one of three providers for each row. When an ad row is bound without a
 * view, AdProvider records its position as pending and posts messages to mainHandler.
 * handleMessage then either starts a load on the next page key in rotation or gives the newest
 * loaded holder to a pending row near the screen. Holders move from adsHolders to shownAdsHolders
 * when used, and onDestroy releases both lists.
 */
package com.lorvavel.vitiaz.weather.function.news

import adapter.DefaultLoadMoreAdapter
import ads.AdItem as NativeAds
import ads.base.AdsManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RefreshListBindingBase
import app.clicks.ClickDispatcher2
import app.clicks.SecondaryClickListener
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenralix.matrix.SystemInfo
import com.zenralix.midevex.AdsHolder as a_2
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zenralix.midevex.loader.WaterfallAdsLoader
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean
import com.lorvavel.vitiaz.weather.common.base.BaseFragment
import com.lorvavel.vitiaz.weather.function.ads.AdLoadListener
import com.lorvavel.vitiaz.weather.function.ads.AdsHelper
import com.lorvavel.vitiaz.weather.function.city.CityObserver
import com.lorvavel.vitiaz.weather.function.city.ChooseObserver
import com.lorvavel.vitiaz.weather.function.city.WeatherObserver
import com.simplemobiletools.commons.extensions.x_2
import app.news.News
import model.AdItem
import kotlin.reflect.SharedHelpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The fragment is its own Handler.Callback, so every message posted to mainHandler ends up in
 * handleMessage.
 */
class NewsContentFragment : BaseFragment<NewsContentViewModel, RefreshListBindingBase>(),
    Handler.Callback {

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Holds loaded ad holders that are not yet placed in a row; the last element is taken first.
     */
    private val adsHolders = ArrayList<a_2<NativeAds>>()
    /**
     * Holds holders already attached to rows, kept only so onDestroy can release them.
     */
    private val shownAdsHolders = ArrayList<a_2<NativeAds>>()
    /**
     * Set in onDestroy; a load that finishes after that releases its holder instead of queueing
     * it.
     */
    private var isFragmentDestroyed = false
    /**
     * Holds adapter positions of ad rows bound with no ad view; AdProvider checks before adding,
     * so each position appears at most once.
     */
    private val pendingAdPositions = ArrayList<Int>()
    /**
     * Page keys used in rotation by the preload message; the list is reordered on each preload, so
     * its first entry is the one loaded next.
     */
    private val defaultNativePageNames = arrayListOf(
        "local_news_page1_native_express",
        "local_news_page2_native_express",
        "local_news_page3_native_express",
        "local_news_page4_native_express"
    )
    /**
     * Computed once on first use, from the first page key only, and passed to the view model in
     * initView.
     */
    private val isEnableNativeAd by lazy {
        AdsHelper.isAdsEnabled(
            SharedHelpers.A0("local_news_page1_native_express"),
            null
        )
    }
    /**
     * Created lazily on the main looper with this fragment as callback, so both kinds of message
     * run on the main thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper(), this) }
    val newsAdapter by lazy { ContentAdapter() }

    companion object {

        /**
         * These ids are only compared in handleMessage, so their values only need to differ.
         */
        private const val MSG_WHAT_FILL_NATIVE_ADS = 4097
        private const val MSG_WHAT_PRELOAD_WATERFALL_CACHE = 4098

        private val dateFormat by lazy { SimpleDateFormat("MM/dd", Locale.getDefault()) }

        /**
         * An age of up to a day shows whole hours, truncated; anything older shows dateFormat's
         * month/day text. Example: 90 minutes ago gives "1 H", 24 h 59 min gives "24 H", and 30
         * hours ago gives month/day.
         */
        fun formatDate(date: Date): String {
            val now = Calendar.getInstance().time
            val last = date.time
            val hours = TimeUnit.MILLISECONDS.toHours(now.time - last)
            return if (hours <= 24) {
                "$hours H"
            } else {
                dateFormat.format(date)
            }
        }

        /**
         * initView reads the category and locationBean reads the location back under these same
         * keys.
         */
        fun newInstance(
            categoryId: String,
            location: HomeTitleLocationBean?
        ): NewsContentFragment {
            val bundle = Bundle()
            bundle.putString("data_category", categoryId)
            bundle.putParcelable("data_location", location)
            return NewsContentFragment().apply {
                arguments = bundle
            }
        }
    }

    override val bindLayout: Int
        get() = R.layout.fragment_news_content_layout


    override fun getViewModelClass(): Class<NewsContentViewModel> {
        return NewsContentViewModel::class.java
    }

    override fun initView() {
        layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = newsAdapter

        // Pull-to-refresh is off; only load-more paging through refreshLayout stays active.
        binding.refreshLayout.setEnableRefresh(false)

        with(binding.networkStateView) {
            setLoadingDes(R.string.loading_news_wait)
        }

        with(viewModel) {
            newsLiveData.observe(this@NewsContentFragment, WeatherObserver(this@NewsContentFragment, 2));
            loadStateLiveData.observe(this@NewsContentFragment, CityObserver(this@NewsContentFragment, 2));
            endReachedLiveData.observe(this@NewsContentFragment, ChooseObserver(this@NewsContentFragment, 2));
            adEnabled = isEnableNativeAd
        }

        // Loading starts only when arguments exist, as they do for fragments built by newInstance.
        arguments?.let { args ->
            viewModel.loadData(args.getString("data_category") ?: "", locationBean())
        }

        newsAdapter.setOnItemClickListener(androidx.activity.result.NewsItemClickListener(this))

        binding.iconView.setOnClickListener(ClickDispatcher2(this, 5))

        with(binding.refreshLayout) {
            // Each load-more gesture resets dataRequested before calling loadMore.
            setOnLoadMoreListener {
                with(viewModel) {
                    dataRequested = false
                    loadMore()
                }
            }
        }

        with(binding.networkStateView) {
            setReloadButListener(SecondaryClickListener(this@NewsContentFragment, 7))
        }
        // Set the margins of the refresh progress view.
        binding.root.findViewById<View>(R.id.srl_classics_progress).run {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.rightMargin = this@NewsContentFragment.resources.getDimension(R.dimen.dp_8).toInt()
            params.marginStart = this@NewsContentFragment.resources.getDimension(R.dimen.dp_30).toInt()
            layoutParams = params
        }

        // Resets ads for the first page key at view setup, before any preload has rotated the
        // list.
        AdsHelper.resetAds(
            requireActivity(),
            SharedHelpers.A0(defaultNativePageNames[0])
        )
    }

    /**
     * Every branch returns true, so each message counts as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_WHAT_FILL_NATIVE_ADS -> {
                // 1、拿到当前屏幕展示的item的位置
                val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                // Stays -1 unless a pending position lies within one row of the visible range. For
                // example, with rows 5 to 9 visible, pending positions 4 through 10 qualify, and
                // the first such entry in the list wins.
                var lookupIndex = -1
                val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

                for (position in pendingAdPositions) {
                    // 当前展示屏幕上有需要展示的广告item
                    if (position >= firstVisible - 1 && position <= lastVisible + 1) {
                        lookupIndex = position
                        break
                    }
                }

                // Nothing is filled when no pending row matched or no loaded holder is waiting;
                // the row stays pending for a later message.
                if (lookupIndex <= 0 || adsHolders.isEmpty()) {
                    return true
                }

                // The newest loaded holder is taken for this row. It is kept in shownAdsHolders, so
                // onDestroy still reaches it.
                val adsHolder = adsHolders.removeAt(adsHolders.size - 1)
                shownAdsHolders.add(adsHolder)
                // Kotlin's remove takes the Int as an element here, so the matched position is
                // removed by value, not by index.
                pendingAdPositions.remove(lookupIndex)

                val inNativeAdView = adsHolder.get().adsView
                // Only an AdItem row receives the view, but the row is redrawn either way so
                // AdProvider binds the new view.
                val adItem = newsAdapter.data[lookupIndex]
                if (adItem is AdItem) {
                    adItem.adView = inNativeAdView
                }
                newsAdapter.notifyItemChanged(lookupIndex)
                // If rows are still waiting but the queue is now empty, another load is requested
                // right away.
                if (pendingAdPositions.isNotEmpty() && adsHolders.isEmpty()) {
                    mainHandler.sendEmptyMessage(MSG_WHAT_PRELOAD_WATERFALL_CACHE)
                }
                return true
            }

            // Runs only while the fragment has an activity; otherwise the message is dropped.
            MSG_WHAT_PRELOAD_WATERFALL_CACHE -> {
                activity?.let { fragmentActivity ->
                    val nowKey = defaultNativePageNames.removeAt(0)
                    defaultNativePageNames.add(nowKey)
                    val pageName = SharedHelpers.A0(nowKey)

                    // When the page's ads are disabled or the activity is gone, no load starts, no
                    // callback runs and no fill message follows.
                    if (AdsHelper.isAdsEnabled(pageName, null) && SystemInfo.isActivityAlive(fragmentActivity)) {
                        // After destruction, the incoming holder is released at once. Otherwise it
                        // is queued (a null adds nothing), and a fill message is posted.
                        val callback: (a_2<NativeAds>?) -> Unit = { adsHolder ->
                            if (isFragmentDestroyed) {
                                adsHolder?.release()
                            } else {
                                if (adsHolder != null) {
                                    adsHolders.add(adsHolder)
                                }

                                mainHandler.sendEmptyMessage(MSG_WHAT_FILL_NATIVE_ADS)
                            }
                        }
                        if (AdsHelper.isAdsEnabled(pageName, null) && SystemInfo.isActivityAlive(fragmentActivity)) {
                            // The loader for the page name is cast to WaterfallAdsLoader, and its
                            // callback is wrapped in AdLoadListener with the activity.
                            val loader = AdsManager.getLoader<NativeAds>(pageName)
                            if (loader != null) {
                                val waterfallLoader = loader as WaterfallAdsLoader<NativeAds>
                                waterfallLoader.clearSize()
                                waterfallLoader.setCallback(AdLoadListener(callback, fragmentActivity))
                                waterfallLoader.postFinish()
                            } else {
                                // With no loader, the callback runs with null; the fill message it
                                // posts can only place holders that are already queued.
                                callback(null)
                            }
                        } else {
                            callback(null)
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * A host NewsMainActivity's location takes precedence over the one passed to newInstance.
     */
    fun locationBean(): HomeTitleLocationBean? {
        if (activity is NewsMainActivity) {
            return (activity as NewsMainActivity).location
        }
        return arguments?.getParcelable(
            "data_location"
        )
    }

    /**
     * The flag is set and pending messages are removed before holders are released. This way no
     * fill or preload runs on released views, and loads that finish later release their own
     * holders.
     */
    override fun onDestroy() {
        super.onDestroy()
        isFragmentDestroyed = true
        mainHandler.removeCallbacksAndMessages(null)
        for (holder in shownAdsHolders) {
            holder.release()
        }
        shownAdsHolders.clear()
        if (pendingAdPositions.isNotEmpty())
            pendingAdPositions.clear()
        if (adsHolders.isNotEmpty()) {
            for (holder in adsHolders) {
                holder.release()
            }
            adsHolders.clear()
        }
    }

    override fun onPause() {
        super.onPause()
        // 当页面切换到后台的时候需要把当前Item的已读状态保存到本地持久化存储。
        viewModel.saveShownNewsData()
    }

    /**
     * Rows are News, AdItem or other items; each provider declares the view type that getItemType
     * returns for its rows.
     */
    inner class ContentAdapter : DefaultLoadMoreAdapter<Any>() {

        init {
            addItemProvider(ContentProvider())
            addItemProvider(PureContentProvider())
            addItemProvider(AdProvider())
        }

        /**
         * Example: a News with empty videoUrl and imgUrl is type 1 (PureContentProvider), a News
         * with an image is 0, an AdItem is 2 (AdProvider), and any other item falls back to 0.
         */
        override fun getItemType(data: List<Any>, position: Int): Int {
            val item = data[position]
            if (item is News) {
                if (TextUtils.isEmpty(item.videoUrl) && TextUtils.isEmpty(item.imgUrl)) {
                    return 1
                }
            }
            if (item is AdItem) {
                return 2
            }
            return 0
        }
    }

    /**
     * Binds a News row with its image, play badge and Lottie placeholder; a non-News item leaves
     * the row untouched.
     */
    inner class ContentProvider : BaseItemProvider<Any>() {

        /**
         * override this method to support multi view type and BaseProviderMultiAdapter|BaseNodeAdapter
         */
        override val itemViewType: Int
            get() = 0

        /**
         * layout resource id
         */
        override val layoutId: Int
            get() = R.layout.item_news_content_layout

        /**
         * Binding marks the news as shown in the view model, and onPause later saves that state.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item is News) {
                val lottieAnimationView = helper.getView<LottieAnimationView>(R.id.lottie)
                lottieAnimationView.playAnimation()
                with(viewModel) {
                    addShownNews(item)
                }

                // 设置图片
                val imageView = helper.getView<ImageView>(R.id.iv_image_view)
                if (TextUtils.isEmpty(item.videoUrl)) {
                    helper.setVisible(R.id.iv_video_play, false)
                } else {
                    helper.setVisible(R.id.iv_video_play, true)
                }

                // Coil loads imgUrl straight into the ImageView, and the listener pauses the
                // placeholder animation once the image succeeds.
                imageView.context.imageLoader.enqueue(ImageRequest.Builder(imageView.context).apply {
                    data(item.imgUrl)
                    target(imageView)
                    // The Referer header is added only when imageReferer is non-empty, and any
                    // exception from addHeader is swallowed so the request still runs.
                    if (item.imageReferer.isNotEmpty()) {
                        try {
                            addHeader(
                                "Referer",
                                item.imageReferer
                            )
                        } catch (_: Exception) {
                        }
                    }
                    listener(ImageLoadListener(lottieAnimationView))
                }.build())
                helper.setText(R.id.tv_date, formatDate(Date(item.publishTime)))
                helper.setText(R.id.tv_title, item.title)
            }
        }

        /**
         * Only success stops the animation; on error or cancel it keeps playing.
         */
        inner class ImageLoadListener(private val view: LottieAnimationView) : ImageRequest.Listener {
            override fun onError(request: ImageRequest, result: ErrorResult) {}

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                view.pauseAnimation()
            }

            override fun onCancel(request: ImageRequest) {}

            override fun onStart(request: ImageRequest) {}
        }
    }

    inner class PureContentProvider : BaseItemProvider<Any>() {

        /**
         * override this method to support multi view type and BaseProviderMultiAdapter|BaseNodeAdapter
         */
        override val itemViewType: Int
            get() = 1

        /**
         * layout resource id
         */
        override val layoutId: Int
            get() = R.layout.item_news_pure_content_layout

        /**
         * Text-only row for News without image or video; binding also records the item as shown.
         */
        override fun convert(helper: BaseViewHolder, item: Any) {
            if (item is News) {
                with(viewModel) {
                    addShownNews(item)
                }
                helper.setText(R.id.tv_date, formatDate(Date(item.publishTime)))
                helper.setText(R.id.tv_title, item.title)
            }
        }
    }

    /**
     * Binds ad rows, showing either the loaded ad view or a placeholder while an ad is requested.
     */
    inner class AdProvider : BaseItemProvider<Any>() {

        /**
         * override this method to support multi view type and BaseProviderMultiAdapter|BaseNodeAdapter
         */
        override val itemViewType: Int
            get() = 2

        /**
         * layout resource id
         */
        override val layoutId: Int
            get() = R.layout.news_list_ad_layout


        override fun convert(helper: BaseViewHolder, item: Any) {
            // The position is read here so an empty row can be added to pendingAdPositions.
            val position = helper.adapterPosition

            if (item is AdItem && item.adView != null) {
                // An Android view can have only one parent, and the view may still sit in an
                // earlier row's container. It is detached first because addView would otherwise
                // throw.
                if (item.adView!!.parent != null) {
                    (item.adView!!.parent as ViewGroup).removeView(item.adView)
                }

                helper.getView<View>(R.id.fl_empty).visibility = View.INVISIBLE
                val container = helper.getView<FrameLayout>(R.id.ad_container)
                container.removeAllViews()
                container.addView(item.adView!!)

                val lf = helper.getView<LottieAnimationView>(R.id.lottie_ad_empty)
                lf.pauseAnimation()
            } else {

                x_2.b(helper.getView(R.id.fl_empty))
                // In the empty state the container is cleared, and the placeholder animation runs
                // until an ad arrives.
                helper.getView<FrameLayout>(R.id.ad_container).removeAllViews()
                val lottieAnimationView2 = helper.getView<LottieAnimationView>(R.id.lottie_ad_empty)
                lottieAnimationView2.playAnimation()
                // Rebinding the same empty row does not add its position twice.
                if (!pendingAdPositions.contains(position)) {
                    pendingAdPositions.add(position)
                }

                // Queued holders are placed at once; when the queue is empty, a load starts
                // instead, and its callback later posts the fill.
                if (adsHolders.isNotEmpty()) {
                    mainHandler.sendEmptyMessage(MSG_WHAT_FILL_NATIVE_ADS)
                }

                if (adsHolders.size < 1) {
                    mainHandler.sendEmptyMessage(MSG_WHAT_PRELOAD_WATERFALL_CACHE)
                }
            }
        }
    }
}
