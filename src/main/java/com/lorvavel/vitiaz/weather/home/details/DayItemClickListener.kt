/*
 * Click handler for one day row: it moves the adapter's highlight from the old selected row to
 * this one, then passes this row's record and position on.
 */
package com.lorvavel.vitiaz.weather.home.details

import android.view.View

class DayItemClickListener(
    val adapter: DaysAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectedPosition.let {
            adapter.notifyItemChanged(it)
            adapter.selectedPosition = position
            adapter.notifyItemChanged(position)
            adapter.onItemClickListener.invoke(adapter.items[position], position)
        }
    }
}
