/*
 * Wraps two Android P LinkProperties queries: whether private DNS is active, and the server name
 * it uses. Callers must check the SDK level first, because both calls exist only from P.
 */
package app.network.compat;

import android.annotation.TargetApi;
import android.net.LinkProperties;
import android.os.Build;

import org.chromium.base.annotations.DoNotInline;

// Helpers for private DNS settings, added in Android P
@TargetApi(Build.VERSION_CODES.P)
@DoNotInline
public final class LinkPropertiesHelper {
	public static boolean privateDnsActive(LinkProperties linkProperties) {
		return linkProperties.isPrivateDnsActive();
	}

	public static String privateDnsServerName(LinkProperties linkProperties) {
		return linkProperties.getPrivateDnsServerName();
	}
}
