package app.clicks

import android.view.View

/**
 * Click dispatcher; kind picks the target's action. 1: the notification-permission dialog's close
 * icon dismisses it.
 */
class TapClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as NotificationPermissionDialog).dismiss()
        }
    }
}
