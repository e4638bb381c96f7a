/*
 * Test-screen click handler: kind 0 shows the awesome_recall alert, and any other kind shows
 * Weather_Hour_Alert, both through RecallTestActivity.showAlert.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.view.View

class RecallTestClickListener(private val activity: RecallTestActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.showAlert("awesome_recall")
            else -> activity.showAlert("Weather_Hour_Alert")
        }
    }
}
