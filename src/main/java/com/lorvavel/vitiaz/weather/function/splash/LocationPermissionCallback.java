/*
 * Handles the confirm and cancel of a location prompt in GuideSelectCityActivity. On confirm, if
 * fine location permission is already granted, it opens city loading with argument 2. Otherwise it
 * requests the permission and also passes it to PermissionUtil.grantPermissions. Cancel does
 * nothing.
 */
package com.lorvavel.vitiaz.weather.function.splash;

import permission.PermissionHelper;

import com.lorvavel.vitiaz.weather.util.PermissionUtil;

public final class LocationPermissionCallback implements app.clicks.CancelableCallback {
    public final GuideSelectCityActivity activity;

    public LocationPermissionCallback(GuideSelectCityActivity guideSelectCityActivity) {
        this.activity = guideSelectCityActivity;
    }

    @Override // app.clicks.CancelableCallback: the dialog's confirm
    public final void onDismiss() {
        GuideSelectCityActivity guideSelectCityActivity = this.activity;
        if (PermissionHelper.hasPermission(guideSelectCityActivity, "android.permission.ACCESS_FINE_LOCATION")) {
            this.activity.openCityLoading(2);
            return;
        }
        GuideSelectCityActivity guideSelectCityActivity2 = this.activity;
        // When permission is missing, openCityLoading is not called on this path; only the request
        // is issued.
        PermissionHelper.requestPermission(guideSelectCityActivity2, "android.permission.ACCESS_FINE_LOCATION");
        PermissionUtil.grantPermissions("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override // app.clicks.CancelableCallback
    public final void cancel() {
    }
}
