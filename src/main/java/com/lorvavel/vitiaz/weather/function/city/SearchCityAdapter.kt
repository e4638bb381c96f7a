/*
 * Lists city search results, each row showing a SearchResult's content in its title view.
 */
package com.lorvavel.vitiaz.weather.function.city

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvavel.vitiaz.R
import app.binding.TitleBaseBinding

class SearchCityAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.adapter_search_city_item) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a SearchResult, or this cast throws.
        val result = item as SearchCityViewModel.SearchResult
        // getBinding finds the binding attached in onItemViewHolderCreated; if none is attached,
        // the safe call skips setting the row's text.
        DataBindingUtil.getBinding<TitleBaseBinding>(holder.itemView)?.titleView?.run {
            text = result.content
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        viewHolder.itemView.let {
            DataBindingUtil.bind<ViewDataBinding>(it)
        }
    }
}
