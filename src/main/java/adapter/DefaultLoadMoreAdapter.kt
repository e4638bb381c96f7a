package adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * A multi-type list (one item provider per row type) with BaseRecyclerViewAdapterHelper's
 * load-more module; the news list's adapter.
 */
abstract class DefaultLoadMoreAdapter<T> : BaseProviderMultiAdapter<T>(), LoadMoreModule
