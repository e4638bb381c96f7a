/*
 * Static one-line pass-throughs to Network and ConnectivityManager methods that exist only from
 * Android M, grouped so callers can reach them behind an SDK-level check. Each returns the
 * platform result unchanged.
 */
package app.network.compat;

import android.annotation.TargetApi;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import org.chromium.base.annotations.DoNotInline;

// Helpers for networking methods available from Android M
@TargetApi(Build.VERSION_CODES.M)
@DoNotInline
public final class NetworkApi23Helper {
	public static long networkHandle(Network network) {
		return network.getNetworkHandle();
	}

	public static Network activeNetwork(ConnectivityManager connManager) {
		return connManager.getActiveNetwork();
	}

	/**
	 * Gives the network this process is bound to, or null when none is bound.
	 */
	public static Network boundNetwork(ConnectivityManager connManager) {
		return connManager.getBoundNetworkForProcess();
	}

	public static NetworkInfo networkInfo(ConnectivityManager connManager, Network network) {
		return connManager.getNetworkInfo(network);
	}
}
