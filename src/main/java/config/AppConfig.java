package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Random;

import prefs.PrefsManager;

/**
 * The app's install facts, read by init: installTime is the first install (epoch ms), sdkBuild the
 * app's version name, preferences the default prefs page; the install's number is made once.
 */
public final class AppConfig {
    public static long installTime;

    public static String sdkBuild;

    public static SharedPreferences preferences;

    private AppConfig() {
    }

    public static synchronized void init(Context context) {
        if (installTime != 0) {
            return;
        }
        preferences = PrefsManager.getInstance(context).getPreference();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installTime = info.firstInstallTime;
            sdkBuild = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = System.currentTimeMillis();
        }
    }

    /** This install's number: a non-negative random int made on first use and kept in the prefs. */
    public static synchronized int getSdkUuid(Context context) {
        init(context);
        int number = preferences.getInt("key_sdk_uuid", -1);
        if (number < 0) {
            number = new Random().nextInt(Integer.MAX_VALUE);
            preferences.edit().putInt("key_sdk_uuid", number).commit();
        }
        return number;
    }

    /** The install's number, as the push topics split users by it. */
    public static int getUserNumber(Context context) {
        return getSdkUuid(context);
    }
}
