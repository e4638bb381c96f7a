/*
 * Turns a broadcast whose "reason" extra is a home-key or recent-apps press into an exit from
 * NewsActivity. It passes the activity's own "newsInfo" record and "home" or "recent" to exitTo.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.message.Record
import com.lorvavel.vitiaz.weather.function.news.view.ScrollLayout

class HomeKeyReceiver(private val activity: NewsActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val reason = intent.getStringExtra("reason")
        // Acts only for an activity opened from a recommendation that is still alive, with its
        // scroll layout in the EXIT state and no dialog showing. A null reason matches neither
        // branch, and a missing newsInfo extra skips the exit.
        if (activity.isFromRecommend && !activity.isFinishing && !activity.isDestroyed && activity.binding.scrollLayout.getCurrentStatus() === ScrollLayout.Status.EXIT && (activity.dialog == null || !activity.dialog!!.isDialogShowing)) {
            if (TextUtils.equals(reason, "homekey")) {
                val newsInfo =
                    activity.intent.getParcelableExtra<Record>("newsInfo")
                newsInfo?.let { activity.exitTo(it, "home") }
            } else if (TextUtils.equals(reason, "recentapps")) {
                val newsInfo =
                    activity.intent.getParcelableExtra<Record>("newsInfo")
                newsInfo?.let { activity.exitTo(it, "recent") }
            }
        }
    }
}
