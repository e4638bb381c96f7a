package recycler

import androidx.databinding.ViewDataBinding

/** One row kind of a [BindingAdapter]: its layout, its view type, and how an item fills the row's binding. */
abstract class ItemBinder {
    abstract fun getLayoutRes(): Int

    abstract fun getItemViewType(): Int

    abstract fun bindItem(item: Any, binding: ViewDataBinding)
}
