/*
 * Click listener shared by two selectors. Kind 0 selects index 0 on a FiveSingleChoose, and any
 * other kind selects index 1 on a ThreeSingleChoose. Each then reports the index and the matching
 * string of units to the listener.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View
import android.widget.LinearLayout

class SingleChooseClickListener(
    private val owner: LinearLayout?,
    private val listener: OnItemSelectedListener?,
    private val units: Array<String>?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                val choose = this.owner as FiveSingleChoose
                // The !! operator throws at click time if listener or units is null.
                val param = this.listener!!
                val param2 = this.units!!
                choose.setSelect(0)
                param.onItemSelected(0, param2[0])
                return
            }

            else -> {
                val choose = this.owner as ThreeSingleChoose
                val param = this.listener!!
                // This branch needs at least two entries in units.
                val param2 = this.units!!
                choose.setSelect(1)
                param.onItemSelected(1, param2[1])
                return
            }
        }
    }
}
