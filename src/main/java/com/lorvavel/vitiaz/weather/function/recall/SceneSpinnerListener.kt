/*
 * Loads the scene named at the selected spinner position into RContentUtilActivity. The scenes
 * array must follow the adapter's order, and clearing the selection leaves the current scene
 * loaded.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.view.View
import android.widget.AdapterView

class SceneSpinnerListener(private val scenes: Array<String>, private val activity: RContentUtilActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.loadByScene(scenes[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
