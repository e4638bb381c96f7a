package network

import android.content.Context
import android.net.ConnectivityManager

/** True when the device has an active, connected network; false without a context. */
fun isNetworkAvailable(context: Context?): Boolean {
    val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

/** The same test, as the home observers call it. */
fun isConnected(context: Context?): Boolean = isNetworkAvailable(context)
