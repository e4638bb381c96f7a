/*
 * Shows a notification permission prompt whose confirm text and icon are wired to separate click
 * listener classes, and it reacts at two lifecycle points. On dismiss with a listener set, the
 * home fragment reached through that listener is flagged as having shown the dialog, and the
 * resident notification is refreshed. If openSettingsPending is true when the dialog stops, onStop
 * opens OpenNotificationActivity.
 */
package app.clicks

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import com.lorvavel.vitiaz.R
import com.lorvavel.vitiaz.weather.common.base.ActionClickListener
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel
import com.lorvavel.vitiaz.weather.function.notification.ResidentNotificationHelper
import com.lorvavel.vitiaz.weather.home.WeatherHomeFragment
import com.lorvavel.vitiaz.weather.main.OpenNotificationActivity
import app.binding.AnimConfirmBaseBinding

class NotificationPermissionDialog :
    BaseDialogFragment<LocationViewModel, AnimConfirmBaseBinding>() {
    companion object {
        const val defaultCode = 0
    }

    override val layoutId: Int get() = layoutRes

    override val viewModelClass: Class<LocationViewModel>
        get() = LocationViewModel::class.java

    override fun configureDialog(dialog: Dialog) {}

    override fun setupListeners() {
        // The show event is sent each time the listeners are set up.
        coil.request.ProtoRequestConverter.y("event_notifications_guide_page_show", null)
        binding.confirmText.setOnClickListener(ActionClickListener(this, 2))
        binding.iconView.setOnClickListener(TapClickListener(this, 1))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val listener = this.listener
        // With no listener, dismissing only closes the dialog; neither the flag nor the
        // notification is touched.
        if (listener != null) {
            ((listener as com.applovin.exoplayer2.i.n).c as WeatherHomeFragment).notificationDialogShown = true
            ResidentNotificationHelper.refresh()
        }
    }

    var listener: DismissListener? = null

    val layoutRes: Int = R.layout.dialog_notification_permission

    interface DismissListener

    var openSettingsPending = false

    override fun onStop() {
        super.onStop()
        if (openSettingsPending) {
            // The flag is cleared before the activity starts, so a later stop does not open the
            // screen a second time.
            openSettingsPending = false
            val context = requireContext()
            context.startActivity(Intent(context, OpenNotificationActivity::class.java))
        }
    }
}
