/*
 * Acts as a one-shot network callback that requestSendFcmMessage registers while offline. On the
 * first available network it requests the current FCM token with a_2.c as its listener. It then
 * unregisters itself and clears currentMonitor, so a later offline call can register a fresh
 * monitor.
 */
package com.lorvavel.vitiaz.weather.function.fcm

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.google.firebase.messaging.FirebaseMessaging
import com.lorvavel.vitiaz.weather.App

class FcmNetworkStateMonitor : ConnectivityManager.NetworkCallback() {

    companion object {
        var currentMonitor: FcmNetworkStateMonitor? = null

        val connectivityManager = lazy {
            App.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(
                androidx.appcompat.view.a_2.c
            )

        // Unregisters through the stored reference, which is this instance when it was registered
        // by requestSendFcmMessage.
        currentMonitor?.let {
            connectivityManager.value.unregisterNetworkCallback(it)
        }
        currentMonitor = null
    }
}
