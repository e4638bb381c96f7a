/*
 * Click listener that selects index 0 on a DoubleSingleChoose and reports index 0 with the first
 * string of units to an OnItemSelectedListener; the fields are typed Any?, so a null or mismatched
 * value fails only at click time, on the casts.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View

class FirstChoiceClickListener(
    private val owner: Any?,
    private val listener: Any?,
    private val units: Any?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val choose = this.owner as DoubleSingleChoose
        val param = this.listener as OnItemSelectedListener
        val param2 = this.units as Array<String>
        choose.setSelect(0)
        param.onItemSelected(0, param2[0])
    }
}
