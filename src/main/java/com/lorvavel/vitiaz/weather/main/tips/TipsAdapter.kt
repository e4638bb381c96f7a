/*
 * Fills each item_tips_layout row with a tip's title and its drawable background. The fragment
 * supplies the list and handles clicks.
 */
package com.lorvavel.vitiaz.weather.main.tips

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R

class TipsAdapter :
    BaseQuickAdapter<TipsFunc, BaseViewHolder>(R.layout.item_tips_layout) {
    override fun convert(holder: BaseViewHolder, item: TipsFunc) {
        holder.getView<TextView>(R.id.tv_title).text =
            item.title
        // bg holds a drawable resource id.
        holder.getView<ImageView>(R.id.iv_bg)
            .setImageResource(item.bg)
    }
}
