/*
 * Test-screen click handler: kind 0 opens RContentUtilActivity, and any other kind shows
 * Weather_Precipitation_Alert through the activity's showAlert.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.Intent
import android.view.View

class RecallTestNavListener(private val activity: RecallTestActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.startActivity(Intent(activity, RContentUtilActivity::class.java))
            else -> activity.showAlert("Weather_Precipitation_Alert")
        }
    }
}
