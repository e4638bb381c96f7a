/*
 * Handles the location permission dialog's callbacks. Cancel does nothing. Dismissing closes the
 * dialog held in the shared ref, marks the fragment as waiting for location settings and requests
 * fine location only when it is not yet granted. It then calls PermissionUtil.grantPermissions in
 * every case.
 */
package com.lorvavel.vitiaz.weather.function.city

import android.Manifest
import app.clicks.CancelableCallback
import app.clicks.LocationPermissionDialog
import coil.request.ProtoRequestConverter
import com.lorvavel.vitiaz.weather.util.PermissionUtil
import kotlin.jvm.internal.Ref
import permission.PermissionHelper

class LocationPermissionCallback2(
    val dialogRef: Ref.ObjectRef<LocationPermissionDialog>,
    val fragment: RecommendChooseFragment
) : CancelableCallback {

    override fun cancel() {}

    override fun onDismiss() {
        dialogRef.element?.dismiss()
        // reports the confirm event
        ProtoRequestConverter.y("authority_dialog_confirm", null)
        fragment.waitingForLocationSettings = true

        if (!PermissionHelper.hasPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionHelper.requestPermission(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        }

        PermissionUtil.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
