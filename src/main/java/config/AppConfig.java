package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Random;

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

    /** This install's user number, drawn once (0..9999) and kept; push topics group users by its last digit. */
    public static synchronized int getUserNumber(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        int number = prefs.getInt("user_number", -1);
        if (number < 0) {
            number = new Random().nextInt(10000);
            prefs.edit().putInt("user_number", number).apply();
        }
        return number;
    }
}
