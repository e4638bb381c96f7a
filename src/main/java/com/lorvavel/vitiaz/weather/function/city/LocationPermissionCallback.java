/*
 * Dialog callback for the location permission prompt. On dismiss, it passes the string
 * "authority_dialog_confirm" to ProtoRequestConverter.y, then asks for fine location only if that
 * permission is not yet granted. Cancel does nothing.
 */
package com.lorvavel.vitiaz.weather.function.city;

public final class LocationPermissionCallback implements app.clicks.CancelableCallback {
    public final ChoosePointMapActivity activity;

    public LocationPermissionCallback(ChoosePointMapActivity choosePointMapActivity) {
        this.activity = choosePointMapActivity;
    }

    @Override // app.clicks.CancelableCallback
    public final void onDismiss() {
        coil.request.ProtoRequestConverter.y("authority_dialog_confirm", null);
        // Skips the request once fine location is already granted, so dismissing the dialog again
        // does not prompt twice.
        if (!permission.PermissionHelper.hasPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION")) {
            permission.PermissionHelper.requestPermission(this.activity, "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    @Override // app.clicks.CancelableCallback
    public final void cancel() {
    }
}
