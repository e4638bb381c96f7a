package com.applovin.exoplayer2.l

import android.os.Handler
import android.os.Message
import com.lorvavel.vitiaz.weather.widget.NetworkStateView

// [b] selects which target [c] the message is handled for.
class b0_2(@JvmField val c: Any, @JvmField val b: Int) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (b) {
            // A value of 0 hands the message to p_2.
            0 -> return p_2.c(c as p_2, message)
            else -> {
                val networkStateView = c as NetworkStateView
                // Only this message id shows the loading view, and only while loadingScheduled is
                // set. False is returned in every case.
                if (message.what != 4232 || !networkStateView.loadingScheduled) {
                    return false
                }
                networkStateView.showLoading()
                return false
            }
        }
    }
}
