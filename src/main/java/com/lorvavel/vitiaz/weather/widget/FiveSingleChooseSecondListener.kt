/*
 * Click handler that selects option 2 on its FiveSingleChoose owner, then reports that index and
 * its label to the listener.
 */
package com.lorvavel.vitiaz.weather.widget

import android.view.View

class FiveSingleChooseSecondListener(
    private val owner: FiveSingleChoose,
    private val listener: OnItemSelectedListener,
    private val temperatureUnits: Array<String>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val defaultFlag = FiveSingleChoose.DEFAULT_FLAG
        owner.setSelect(2)
        // Indexing 2 requires temperatureUnits to hold at least three entries.
        listener.onItemSelected(2, temperatureUnits[2])
    }
}
