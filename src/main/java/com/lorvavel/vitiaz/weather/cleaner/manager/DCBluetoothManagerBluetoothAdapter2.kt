/*
 * Lazily resolves the BluetoothAdapter once through the app context's BluetoothManager; it is null
 * on devices without Bluetooth.
 */
package com.lorvavel.vitiaz.weather.cleaner.manager

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context.BLUETOOTH_SERVICE
import com.lorvavel.vitiaz.weather.App

val bluetoothAdapter: BluetoothAdapter? by lazy {
    val adapter = App.context().getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
    adapter.adapter
}
