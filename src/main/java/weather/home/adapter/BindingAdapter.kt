/*
 * Base class for BaseQuickAdapter lists whose item views use data binding. A binding is attached
 * to each item view once, when its holder is created. The final convert then reads that binding
 * back, casts it to Binding and passes it to bindItem, and it skips the item if the view has no
 * binding.
 */
package weather.home.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BindingAdapter<T, Binding : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

    final override fun convert(holder: BaseViewHolder, item: T) {
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)
        if (binding != null) {
            bindItem(binding as Binding, item)
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    abstract fun bindItem(binding: Binding, item: T)

}
