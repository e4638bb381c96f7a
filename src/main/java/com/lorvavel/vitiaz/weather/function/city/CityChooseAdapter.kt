/*
 * Lists city search results as two-line rows (city, then region/postal code) and highlights each
 * row whose name is in the selected set. Each row's binding is attached when its holder is
 * created, so convert can fetch it.
 */
package com.lorvavel.vitiaz.weather.function.city

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R
import app.binding.AbstractTwoTextBinding
import ai.response.GeoMessage

class CityChooseAdapter(val onEmptyClick: () -> Unit) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_choose_item, null) {

    /**
     * Null, or a set without the row's name, leaves the title unselected. Assigning a new set does
     * not refresh rows already shown.
     */
    var selectedNames: Set<String>? = null


    override fun convert(holder: BaseViewHolder, item: Any) {
        val binding: AbstractTwoTextBinding? = DataBindingUtil.getBinding(holder.itemView)
        if (binding != null) {
            val geoMessage = item as GeoMessage
            binding.titleText.text = geoMessage.city
            binding.subtitleText.text = "${geoMessage.region}/${geoMessage.postalCode}"
            binding.titleText.isSelected = selectedNames?.contains(geoMessage.name) ?: false
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }
}
