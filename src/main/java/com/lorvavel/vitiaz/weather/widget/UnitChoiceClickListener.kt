/*
 * Click handler shared by two chooser widgets. The variant flag decides whether the container is
 * cast to FiveSingleChoose and index 1 is selected, or to ThreeSingleChoose and index 2 is
 * selected, before the listener is told.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View
import android.widget.LinearLayout

class UnitChoiceClickListener(
    private val container: LinearLayout,
    private val listener: OnItemSelectedListener,
    private val temperatureUnits: Array<String>,
    private val variant: Int
) : View.OnClickListener {

    // Variant 0 serves a FiveSingleChoose, any other value a ThreeSingleChoose.
    override fun onClick(view: View) {
        if (variant == 0) {
            // The cast throws ClassCastException if variant 0 is given a container of another
            // type.
            val chooser = container as FiveSingleChoose
            val defaultFlag = FiveSingleChoose.DEFAULT_FLAG
            chooser.setSelect(1)
            listener.onItemSelected(1, temperatureUnits[1])
        } else {
            val chooser = container as ThreeSingleChoose
            val defaultFlag = ThreeSingleChoose.defaultSelection
            // As in the other branch, the selection is set first, then the same index and its
            // label from temperatureUnits are reported.
            chooser.setSelect(2)
            listener.onItemSelected(2, temperatureUnits[2])
        }
    }
}
