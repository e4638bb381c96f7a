/*
 * A Runnable that selects one of seven actions by the code b and casts c to the type that action
 * expects, so the pairing of b and c set by whoever builds it must match.
 */
package com.applovin.exoplayer2.f

import android.media.MediaCodec
import com.zenralix.attribute.ConversionDataListener
import com.lorvavel.vitiaz.weather.function.city.ChoosePointMapActivity
import com.lorvavel.vitiaz.weather.widget.VerticalSwitchTextView
import com.simplemobiletools.commons.views.PatternTab
import f5.b0_2
import org.chromium.net.ProxyChangeListener

class o_2(
    @JvmField val c: Any,
    @JvmField val b: Int,
) : Runnable {
    override fun run() {
        when (b) {
            0 -> {
                (c as MediaCodec).start()
            }
            1 -> {
                val queue = c as b0_2
                // Locking on queue.d keeps the list from changing while it is joined and written
                // to preferences.
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    val builder = StringBuilder()
                    // The separator queue.c follows every element, the last one included, so
                    // elements x and y with "," are saved as "x,y,".
                    for (s in queue.d) {
                        builder.append(s)
                        builder.append(queue.c)
                    }
                    // commit writes synchronously on the thread running this Runnable.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            2 -> {
                // Message 1 has the helper run its own attribution request.
                (c as ConversionDataListener).helper.handler.sendEmptyMessage(1)
            }
            3 -> {
                val mapActivity = c as ChoosePointMapActivity
                mapActivity.cameraInitialized = true
            }
            4 -> {
                val textView = c as VerticalSwitchTextView
                // The runnable is posted after outAnimation's duration, so it runs only once
                // that length of time has passed.
                textView.postDelayed({ textView.startAnimation(textView.outAnimation) }, textView.outAnimation.duration)
            }
            5 -> {
                val tab = c as PatternTab
                // Calls the pattern tab's hash listener with its c field and 0.
                tab.hashListener.a(tab.c, 0)
            }
            else -> {
                ProxyChangeListener.a(c as ProxyChangeListener)
            }
        }
    }
}
