/*
 * Binds a NewsItemInfo into a marquee item view: the title text, an optional rounded image loaded
 * with Coil, and a hot badge. prepare and release do nothing, so bind is the only step with any
 * effect. Every view lookup may return null, and each safe call simply skips a missing view.
 */
package com.lorvavel.vitiaz.weather.function.news.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.load
import coil.request.CachePolicy
import coil.size.Size
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.news.NewsItemInfo
import marqueeadapter.ItemViewDelegate
import marqueeadapter.ItemHolder
import coil.transform.RoundedCornersTransformation

class NewsItemViewBinder : ItemViewDelegate<NewsItemInfo> {

    override fun prepare(data: NewsItemInfo?) {

    }

    override fun bind(holder: ItemHolder, data: NewsItemInfo?) {
        val title = holder.getView(R.id.tv_title) as TextView?
        val img = holder.getView(R.id.iv_img) as ImageView?
        val hot = holder.getView(R.id.iv_hot) as ImageView?
        title?.text = data?.newsInfo?.title
        // type 1 is shown without an image
        if (data?.newsType == 1) {
            img?.visibility = View.GONE
        } else {
            img?.visibility = View.VISIBLE
            img?.load(data?.newsInfo?.url) {
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                placeholder(R.drawable.ic_image_place_holder)
                error(R.drawable.ic_image_place_holder)
                crossfade(true)
                size(Size.ORIGINAL)
                // Coil reads these radii as pixels, so the corners are 15 px at every screen
                // density, unlike the dp_12 dimension that ScrollRecyclerViewAdapter converts.
                transformations(
                    RoundedCornersTransformation(
                        15f, 15f, 15f, 15f
                    )
                )
            }
        }
        // data must not be null here: when it is, data?.isHot is null and the !! throws
        // NullPointerException.
        if (data?.isHot!!) {
            hot?.visibility = View.VISIBLE
        } else {
            hot?.visibility = View.GONE
        }
    }

    override fun release() {

    }
}
