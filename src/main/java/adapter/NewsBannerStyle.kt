package adapter

import android.widget.TextView
import app.news.News
import com.lorvavel.vitiaz.R
import com.zhpan.bannerview.a_2
import holder.BannerViewHolder

/**
 * A page of the home news banner: the news item's title (item_news_banner_view).
 */
class NewsBannerStyle : a_2<News>() {
    override fun b(): Int = R.layout.item_news_banner_view

    override fun a(holder: BannerViewHolder, item: News) {
        (holder.findView(R.id.tv_title) as TextView).text = item.title
    }
}
