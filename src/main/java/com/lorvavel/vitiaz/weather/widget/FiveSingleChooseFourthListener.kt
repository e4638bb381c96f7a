/*
 * Click handler that selects option 4 on its FiveSingleChoose owner, then reports that index and
 * its label to the listener.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View

class FiveSingleChooseFourthListener(
    private val owner: FiveSingleChoose,
    private val listener: OnItemSelectedListener,
    private val temperatureUnits: Array<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val defaultFlag = FiveSingleChoose.DEFAULT_FLAG
        owner.setSelect(4)
        // Indexing 4 requires temperatureUnits to hold at least five entries.
        listener.onItemSelected(4, temperatureUnits[4])
    }
}
