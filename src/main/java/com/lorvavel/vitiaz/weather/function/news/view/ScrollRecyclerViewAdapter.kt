/*
 * Backs a RecyclerView list of NewsItemInfo. newsType chooses the row layout, onBindViewHolder
 * fills the text, image and hot badge, and each row gets a NewsItemClickListener that holds this
 * adapter and the row's position. Callers fill the public items list directly, and the adapter
 * sends no change notifications of its own, so whoever edits items must notify the RecyclerView.
 */
package com.lorvavel.vitiaz.weather.function.news.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.request.CachePolicy
import coil.size.Size
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.function.news.NewsItemInfo
import java.util.ArrayList
import coil.transform.RoundedCornersTransformation

class ScrollRecyclerViewAdapter(val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * NewsItemClickListener indexes this list by position when a row is tapped, so that position
     * must still exist in the list at tap time.
     */
    val items = ArrayList<NewsItemInfo>()

    override fun getItemViewType(position: Int): Int {
        // The value returned here arrives as viewType in onCreateViewHolder. For example, newsType
        // 2 gives the small layout, and 1 gives the full layout with its image hidden.
        return items[position].newsType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NewsViewHolder
        // Fields are mapped exactly as written: the author view shows language, source shows
        // region and time shows label.
        viewHolder.author.text = items[position].newsInfo?.language
        viewHolder.source.text = items[position].newsInfo?.region
        viewHolder.time.text = items[position].newsInfo?.label
        viewHolder.title.text = items[position].newsInfo?.title
        // type 1 is shown without an image
        if (items[position].newsType != 1) {
            viewHolder.image.visibility = View.VISIBLE
            viewHolder.image.load(items[position].newsInfo?.url) {
                diskCachePolicy(CachePolicy.ENABLED)
                memoryCachePolicy(CachePolicy.ENABLED)
                placeholder(R.drawable.ic_image_place_holder)
                error(R.drawable.ic_image_place_holder)
                crossfade(true)
                size(Size.ORIGINAL)
                // getDimension returns the dp_12 value in pixels, and the same value is passed for
                // all four arguments of RoundedCornersTransformation.
                val corner = mContext.resources.getDimension(R.dimen.dp_12)
                transformations(RoundedCornersTransformation(corner, corner, corner, corner))
            }
        } else {
            viewHolder.image.visibility = View.GONE
        }
        if (!items[position].isHot) {
            viewHolder.hotIcon.visibility = View.GONE
        } else {
            viewHolder.hotIcon.visibility = View.VISIBLE
        }
        // A new listener is set on every bind, so a recycled view drops the listener it had for
        // its previous position.
        viewHolder.itemView.setOnClickListener(NewsItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType other than 2, including 1, inflates item_news_view. Because the parent
        // passed is null, the layout root's XML layout params are not applied.
        val newsView = if (viewType == 2) {
            val inflate = View.inflate(mContext, R.layout.item_news_small_view, null)
            NewsViewHolder(inflate)
        } else {
            val inflate = View.inflate(mContext, R.layout.item_news_view, null)
            NewsViewHolder(inflate)
        }
        return newsView
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both item layouts must contain all six ids. Each lookup is assigned to a non-null type, so a
     * missing view throws when the holder is created.
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val author: TextView = itemView.findViewById(R.id.tv_author)
        val source: TextView = itemView.findViewById(R.id.tv_source)
        val time: TextView = itemView.findViewById(R.id.tv_time)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val image: ImageView = itemView.findViewById(R.id.iv_img)
        val hotIcon: ImageView = itemView.findViewById(R.id.iv_hot)
    }

}
