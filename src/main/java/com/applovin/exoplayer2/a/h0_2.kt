/*
 * The single stored object c is cast to a different type in each method. a builds a new event
 * receiver and logger once a connector provider is available and installs them into the shared
 * proxy. c opens a tapped tip in a web page, and invoke forwards to a_2.c0.
 */
package com.applovin.exoplayer2.a

import android.util.Log
import android.view.View
import com.applovin.exoplayer2.l.p_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvavel.vitiaz.weather.function.web.TipsWebActivity
import com.lorvavel.vitiaz.weather.main.tips.TipsFragment
import com.lorvavel.vitiaz.weather.main.tips.TipsFunc
import g4.d
import g4.e_2
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class h0_2(
    @JvmField val c: Any,
) : p_2.a_2,
    y4.a_2.a_3<b4.a_2>,
    c1.a_2 {
    override fun a(provider: y4.b_2<b4.a_2>) {
        val proxy = c as e4.b_2
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        }
        val connector = provider.get() as b4.a_2
        val connectorWrapper = e_2(connector)
        val listener = e4.c_2()
        // Registration is tried under "clx" first and falls back to "crash". If both return null,
        // nothing changes and the proxy keeps its current receiver and logger.
        var registration = connector.c("clx", listener)
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            }
            registration = connector.c("crash", listener)
        }
        if (registration != null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            }
            val receiver = d()
            val unit = TimeUnit.MILLISECONDS
            val eventLogger = g4.c_2(connectorWrapper)
            // Under the proxy's lock, handlers queued by e0_2.a are replayed into the new
            // receiver, then both the listener and the proxy are pointed at the same receiver and
            // logger.
            synchronized(proxy) {
                for (handler in proxy.c as ArrayList<h4.a_2>) {
                    receiver.a(handler)
                }
                listener.b = receiver
                listener.a = eventLogger
                proxy.b = receiver
                proxy.a = eventLogger
            }
        }
    }

    override fun c(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        // The tapped item must be a TipsFunc, and its url and title are passed to the launch along
        // with the "tips" tag and an empty string.
        val fragment = c as TipsFragment
        val tip = adapter.data[i] as TipsFunc
        val companion = TipsWebActivity.Companion
        val context = fragment.requireContext()
        companion.launch(context, tip.url, "tips", "", tip.title)
    }

    override fun invoke(o: Any?) {
        a_2.c0(c as b_2.a_2, o as b_2)
    }
}
