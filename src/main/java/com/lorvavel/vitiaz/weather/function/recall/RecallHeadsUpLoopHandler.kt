/*
 * Runs on the main looper as a lazily built singleton tied to the application instance, and
 * listens for screen-off and screen-on broadcasts from the moment it is constructed. Message code
 * 1 is the only one it handles. Screen-off drops any pending code-1 messages. Screen-on drops them
 * and reads the loop preference again, but only when the page_recall flag rc_loop_h_u_when_un_lk
 * is set.
 */
package com.lorvavel.vitiaz.weather.function.recall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lorvavel.vitiaz.weather.App
import prefs.PrefsManager
import java.util.concurrent.TimeUnit

class RecallHeadsUpLoopHandler(private val context: Context) :
    Handler(Looper.getMainLooper()) {

    companion object {
        /**
         * Building the instance runs init, so the first getInstance call is what starts the
         * broadcast listening.
         */
        private val sInstance: RecallHeadsUpLoopHandler by lazy {
            RecallHeadsUpLoopHandler(App.instance)
        }

        private val sendLoopMessageOffset: Long = TimeUnit.SECONDS.toMillis(4L)

        fun getInstance() = sInstance
    }

    init {
        // One receiver handles both screen-off and screen-on
        val receiver = ScreenStateReceiver()
        context.registerReceiver(
            receiver, IntentFilter(Intent.ACTION_SCREEN_OFF)
        )
        context.registerReceiver(
            receiver, IntentFilter(Intent.ACTION_SCREEN_ON)
        )
    }

    private fun readLoopSetting() {
        PrefsManager.getInstance(context).getPreferences("page_recall")
            .getBoolean("rc_enable_loop_h_u", false)
    }


    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == 1) {
            // Drops any other queued code-1 messages so that earlier duplicates do not run after
            // this one.
            this.removeMessages(1)
            readLoopSetting()
        }
    }

    inner class ScreenStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            intent ?: return
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                removeMessages(1)
            } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                if (PrefsManager.getInstance(context).getPreferences("page_recall")
                        .getBoolean("rc_loop_h_u_when_un_lk", false)
                ) {
                    removeMessages(1)
                    readLoopSetting()
                }
            }
        }

    }
}
