/*
 * Binds day beans into at most three date rows, giving the row at selectedPosition a highlighted
 * background and clearing it on the rest.
 */
package com.lorvavel.vitiaz.weather.function.wind

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R

class WindTopAdapter :
    BaseQuickAdapter<WindDayBean, BaseViewHolder>(R.layout.item_wind_top, null) {

    /**
     * Read only inside convert, so a change shows once rows are rebound.
     */
    var selectedPosition = 0
    override fun convert(holder: BaseViewHolder, item: WindDayBean) {
        if(holder.layoutPosition == selectedPosition) {
            holder.setBackgroundResource(R.id.root, R.drawable.bg_item_wind_top)
        }else {
            holder.setBackgroundResource(R.id.root, 0)
        }

        holder.setText(R.id.tv_date, item.dateMd)
        holder.setText(R.id.tv_week, item.week)
    }

    override fun getItemCount(): Int {
        return if(super.getItemCount() > 3) 3 else super.getItemCount()
    }
}
