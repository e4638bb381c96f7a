/*
 * Requests repeated high-accuracy location fixes from the Google Play services fused provider
 * while this screen exists, and passes each latest fix to log. onCreate builds the client, the
 * request and the callback, then starts updates only if fine or coarse location permission is
 * already granted. onDestroy stops the updates with the same callback object.
 */
package com.lorvavel.vitiaz.weather.test

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.lorvavel.vitiaz.R

class TestLocationActivity : AppCompatActivity(){
    companion object{
        /**
         * Prefix written at the start of every logged location line.
         */
        private const val DEFAULT_FLAG = 0
    }

    /**
     * All three fields are assigned in onCreate, so onDestroy can read them without an
     * uninitialized-property error.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_map)


        //初始化 FusedLocationProviderClient 对象,获取FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // 创建 LocationRequest 对象
        locationRequest = LocationRequest().apply {
            // 设置定位的时间间隔，单位是毫秒
            interval = 10000
            // 设置定位的最快时间间隔，单位是毫秒
            fastestInterval = 5000
            // 设置定位的精度，可以是 LocationRequest.PRIORITY_HIGH_ACCURACY、LocationRequest.PRIORITY_LOW_POWER、LocationRequest.PRIORITY_NO_POWER 或 LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY 中的一个。
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        //创建 LocationCallback，用于处理定位结果
        locationCallback = object : LocationCallback() {
            override
            // A result may carry no last location, and then nothing is logged.
            fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                locationResult.lastLocation?.let { location ->
                    log("$DEFAULT_FLAG: $location, Latitude: ${location.latitude}, Longitude: ${location.longitude}")
                }
            }
        }

        // 获取最后一次位置信息
        fusedLocationClient.lastLocation.addOnSuccessListener {
        }

        // Either permission is enough. If neither is granted, no updates are requested and no
        // permission prompt is shown. Looper.myLooper() here is the main thread's looper, so
        // callbacks run on the main thread.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予,开始定位
            fusedLocationClient.requestLocationUpdates(
                locationRequest, locationCallback, Looper.myLooper())
        }
    }

    override
    fun onDestroy() {
        // Removal must use the same callback instance that was registered; a different object
        // would leave the updates running after the activity is gone.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    private fun log(message: String) {
        // Debug output is not emitted.
    }
}
