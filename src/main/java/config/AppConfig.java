package config;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's install facts: installTime is the first install (epoch ms), read by init. */
public final class AppConfig {
    public static long installTime;

    private AppConfig() {
    }

    public static synchronized void init(Context context) {
        if (installTime != 0) {
            return;
        }
        try {
            installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            installTime = System.currentTimeMillis();
        }
    }
}
