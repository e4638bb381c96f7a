/*
 * Reacts to WEB_VIEW_TIME_OUT messages on a Handler by passing the activity's header loading view
 * to a helper, and ignores every other message code.
 */
package com.lorvavel.vitiaz.weather.function.news

import android.os.Handler
import android.os.Message

class DetailMessageCallback(private val activity: NewsDetailActivity) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            WEB_VIEW_TIME_OUT -> coil.request.ProtoRequestConverter.t(activity.mHeaderBinding.loadingView)
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }

    companion object {
        internal const val WEB_VIEW_TIME_OUT = 2000
    }
}
