/*
 * Reacts to broadcasts carrying a reason extra. A home or recent-apps reason is forwarded once, as
 * "home" or "recent", to whichever recall fragment the host shows, through the view model's
 * handleExit or the host's forwardDtmtText.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class HomeKeyReceiver(private val host: RecallHostActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val reason = intent.getStringExtra("reason")
        if ("homekey" == reason) {
            // fragment_rc_ui is checked first, so if both fragments are attached only the view
            // model hears of the press.
            if (host.supportFragmentManager.findFragmentByTag("fragment_rc_ui") != null) {
                // The flag is set before forwarding and is never reset here, so repeated home
                // presses reach the host only once until something clears it; recent-apps presses
                // use the separate isAlertShown flag.
                if (!host.isBottomNeeded) {
                    host.isBottomNeeded = true
                    host.getViewModel().handleExit("home", false)
                }
            } else if (host.supportFragmentManager.findFragmentByTag("fragment_dtmt") != null) {
                if (!host.isBottomNeeded) {
                    host.isBottomNeeded = true
                    host.forwardDtmtText("home")
                }
            }
        } else if ("recentapps" == reason) {
            if (host.supportFragmentManager.findFragmentByTag("fragment_rc_ui") != null) {
                if (!host.isAlertShown) {
                    host.isAlertShown = true
                    host.getViewModel().handleExit("recent", false)
                }
            } else if (host.supportFragmentManager.findFragmentByTag("fragment_dtmt") != null) {
                if (!host.isAlertShown) {
                    host.isAlertShown = true
                    host.forwardDtmtText("recent")
                }
            }
        }
    }
}
