package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import v4.AppOptions;

/**
 * 数据收集 {@code DataCollectionConfig} 对象
 * <p>
 * 包括是否开启 数据收集 标志
 */
public final class DataCollectionConfig {
    /** 应用上下文 */
    public final Context context;
    public final AppOptions listener;
    /** 是否开启 数据收集：{@code true} - 开启，{@code false} - 关闭 */
    public boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String appOptionsKey, AppOptions listener) {
        // use device protected storage where the platform supports it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Device-protected storage is readable before the user first unlocks after a reboot,
            // so the flag is available during direct boot.
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        // Each appOptionsKey gets its own preferences file, so every key keeps a separate flag.
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + appOptionsKey, 0);
        this.listener = listener;
        // Precedence is the saved preference, then manifest meta-data, then enabled. A missing
        // manifest key also leaves it enabled.
        boolean defValue = true;
        // read saved state
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            defValue = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Look for a manifest value.
            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        defValue = appInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Something went wrong in package manager, use the default - enabled.
            }
        }
        dataCollectionEnabled = defValue;
    }
}
