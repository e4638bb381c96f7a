/*
 * A Runnable that picks one of three actions by the code b, casting c and d to the types that
 * action needs.
 */
package com.applovin.exoplayer2.b

import android.widget.TextView
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity

class d0_2(
    @JvmField val c: Any,
    @JvmField val d: Any,
    @JvmField val b: Int,
) : Runnable {
    override fun run() {
        when (b) {
            0 -> {
                g_2.a_2.d(c as g_2.a_2, d as Exception)
            }
            1 -> {
                com.applovin.exoplayer2.m.n.a_2.h(
                    c as com.applovin.exoplayer2.m.n.a_2,
                    d as com.applovin.exoplayer2.m.o_2,
                )
            }
            else -> {
                val activity = c as SplashActivity
                val dateTxt = d as TextView
                activity.fadeIn(dateTxt)
                val progressBar = activity.progressBar
                if (progressBar != null) {
                    activity.fadeIn(progressBar)
                }
            }
        }
    }
}
