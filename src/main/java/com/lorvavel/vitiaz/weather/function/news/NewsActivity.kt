package com.lorvavel.vitiaz.weather.function.news

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.NewsPageBinding
import app.clicks.TaggedClickListener
import app.message.Record
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.common.base.ProcessObservingActivity
import com.lorvavel.vitiaz.weather.function.api.NewsRepository
import com.lorvavel.vitiaz.weather.function.city.SwitchObserver
import com.lorvavel.vitiaz.weather.function.news.view.ScrollRecyclerViewAdapter
import kotlinx.coroutines.launch

/**
 * The news web page (the recall scene "news"): the article of the "newsInfo" extra (a Record whose
 * subtitle is its URL) in a web view, under a panel with the cached recall news and their marquee.
 * Opened from a recommendation, back and the home/recent-apps keys offer the exit dialog.
 */
class NewsActivity : ProcessObservingActivity() {

    val binding: NewsPageBinding by lazy {
        val root = layoutInflater.inflate(R.layout.activity_news_page, null, false) as ConstraintLayout
        NewsPageBinding(
            root, root.findViewById(R.id.iv_left), root.findViewById(R.id.iv_right),
            root.findViewById(R.id.news_list), root.findViewById(R.id.tv_news),
            root.findViewById(R.id.scroll_layout), root.findViewById(R.id.tv_news_title),
            root.findViewById(R.id.tv_news_to_more), root.findViewById(R.id.wv_news)
        )
    }

    private val viewModel: NewsViewModel by viewModels()

    val viewAdapter by lazy { ScrollRecyclerViewAdapter(this) }

    /** Where the page was opened from, then "user_click" once the user reopens the list. */
    var source = ""

    val isFromRecommend: Boolean
        get() = intent.getBooleanExtra("key_is_from_recommend", false)

    var dialog: NewsDialogFragment? = null

    private val homeKeyReceiver by lazy { HomeKeyReceiver(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        source = intent.getStringExtra("source") ?: ""
        binding.newsList.layoutManager = LinearLayoutManager(this)
        binding.newsList.adapter = viewAdapter
        binding.wvNews.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
        binding.ivLeft.setOnClickListener(ActionClickListener(this, 6))
        binding.tvNewsTitle.setOnClickListener(TaggedClickListener(this, 6))
        viewModel.newsLiveData.observe(this, SwitchObserver(this, 1))
        val homeKeys = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(homeKeyReceiver, homeKeys, RECEIVER_EXPORTED)
        else registerReceiver(homeKeyReceiver, homeKeys)
        lifecycleScope.launch { viewModel.loadNewsInfo() }
        intent.getParcelableExtra<Record>("newsInfo")?.let { loadNews(it, source) }
    }

    override fun onDestroy() {
        unregisterReceiver(homeKeyReceiver)
        binding.wvNews.destroy()
        super.onDestroy()
    }

    @Deprecated("Back goes through exitPage")
    override fun onBackPressed() {
        exitPage("return")
    }

    /** Shows the article and reports it shown. */
    fun loadNews(news: Record, from: String) {
        val headers = if (news.thumbnailUrl.isNullOrEmpty()) emptyMap() else mapOf("Referer" to news.thumbnailUrl)
        binding.wvNews.loadUrl(news.subtitle, headers)
        showEvent(news, from)
    }

    /** Reports the news as shown (action 1) to the news server. */
    fun showEvent(news: Record, from: String) {
        source = from
        lifecycleScope.launch { NewsRepository(applicationContext).reportNewsAction(news.timestamp, news.updatedAt, 1) }
    }

    /** Leaves the page: a recommended page with its news first offers the exit dialog. */
    fun exitPage(from: String) {
        val news = intent.getParcelableExtra<Record>("newsInfo")
        if (isFromRecommend && news != null && dialog?.isDialogShowing != true) {
            exitTo(news, from)
        } else {
            finish()
        }
    }

    /** Offers the exit dialog for the news, which either opens it or goes back to the app. */
    fun exitTo(news: Record, from: String) {
        source = from
        dialog = NewsDialogFragment().apply { arguments = bundleOf("newsInfo" to news) }
        dialog?.showIn(this, "news_exit")
    }
}
