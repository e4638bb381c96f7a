package androidx.activity.result

import android.view.View
import app.news.News
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvavel.vitiaz.weather.function.news.NewsContentFragment
import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity

/**
 * The news list's row click (NewsContentFragment): a news row opens its detail, marked as opened
 * from the list; ad rows do nothing.
 */
class NewsItemClickListener(private val fragment: NewsContentFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position]
        if (item is News) {
            NewsDetailActivity.start(fragment.requireContext(), item, true)
        }
    }
}
