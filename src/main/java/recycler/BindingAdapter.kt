package recycler

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * A list whose rows are drawn by the [ItemBinder]s added with [addItemBinder], one per view type.
 * [getSpanSize] gives the view type of the row at a position; by default every row takes the
 * first binder's.
 */
abstract class BindingAdapter : BaseQuickAdapter<Any, BaseDataBindingHolder<ViewDataBinding>>(0) {
    private val binders = SparseArray<ItemBinder>()

    var itemClickListener: OnItemClickListener? = null
        set(value) {
            field = value
            setOnItemClickListener(value)
        }

    fun addItemBinder(binder: ItemBinder) {
        binders.put(binder.getItemViewType(), binder)
    }

    open fun getSpanSize(data: List<Any>, position: Int): Int = binders.keyAt(0)

    override fun getDefItemViewType(position: Int): Int = getSpanSize(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseDataBindingHolder<ViewDataBinding> {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), binders[viewType].getLayoutRes(), parent, false
        )
        return BaseDataBindingHolder(binding.root)
    }

    override fun convert(holder: BaseDataBindingHolder<ViewDataBinding>, item: Any) {
        binders[holder.itemViewType].bindItem(item, holder.dataBinding!!)
    }
}
