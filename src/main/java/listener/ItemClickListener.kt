/*
 * Routes a list item click to the handler of the screen that owns the list, chosen by an index
 * fixed at construction.
 */
package listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lorvavel.vitiaz.weather.function.city.SearchCityFragment

/**
 * Shared item-click listener; [index] selects the screen [target] belongs to.
 */
class ItemClickListener(private val target: Any, private val index: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (index) {
            // Only index 2 is handled here: target must then be a SearchCityFragment or the cast
            // throws, and any other index ignores the click.
            2 -> SearchCityFragment.handleItemClick(target as SearchCityFragment, adapter, view, position)
        }
    }
}
