/*
 * Reports whether location can be used: the fine location permission must be granted and location
 * must be switched on. On Android 9 and later this is checked through the platform API, and on
 * earlier versions through the location setting and the provider state.
 */
package com.lorvavel.vitiaz.weather.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

object LocationUtil {
    fun isLocationEnabled(context: Context): Boolean {
        val isPermissionOk = ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled && isPermissionOk
        } else {
            // If the secure setting can't be read, the error is only printed and the decision
            // falls through to the provider check below.
            try {
                if (Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
                    == Settings.Secure.LOCATION_MODE_OFF
                ) {
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) && isPermissionOk
        }
    }
}
