package com.lorvavel.vitiaz.weather.widget

/**
 * Told by the unit choosers (DoubleSingleChoose and its option listeners) which option was picked:
 * its position in the unit list and its label.
 */
interface OnItemSelectedListener {
    fun onItemSelected(index: Int, data: String)
}
