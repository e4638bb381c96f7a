/*
 * Handler callback for a GuideNetworkStateView that returns false for every message, so the
 * Handler's own handleMessage still runs for each one.
 */
package com.lorvavel.vitiaz.weather.widget

import android.os.Handler
import android.os.Message

class GuideNetworkStateHandler(
    private val owner: GuideNetworkStateView
) : Handler.Callback {

    // Messages are not consumed here.
    override fun handleMessage(message: Message): Boolean {
        val defaultFlag = GuideNetworkStateView.DEFAULT_FLAG
        return false
    }
}
