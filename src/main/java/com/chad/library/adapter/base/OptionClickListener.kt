package com.chad.library.adapter.base

import android.view.View
import com.lorvavel.vitiaz.weather.widget.DoubleSingleChoose
import com.lorvavel.vitiaz.weather.widget.OnItemSelectedListener

/**
 * Click on an option of a DoubleSingleChoose: selects option [index] and reports it with its label.
 */
class OptionClickListener(
    private val owner: DoubleSingleChoose,
    private val listener: OnItemSelectedListener?,
    private val units: Array<String>,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.setSelect(index)
        listener?.onItemSelected(index, units[index])
    }
}
