/*
 * Gathers device, app, network and locale details into a DeviceInfo and caches one snapshot.
 * getInstance keeps a single provider that holds the application context. getDeviceInfo builds the
 * snapshot once, using double-checked locking on the volatile cachedInfo, and then returns the
 * same object. collectInfo calls SystemInfo.getAdvertisingId, so it must not run on the main
 * thread, where that call throws IllegalStateException.
 */
package com.zenralix.matrix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import config.AppConfig;
import config.AppConstants;

import prefs.multiprocess.MultiProcessPreferences;

public final class DeviceInfoProvider {
    public static volatile DeviceInfoProvider instance;
    public Context appContext;
    public volatile DeviceInfo cachedInfo;

    public final class DeviceInfo {
        public String sdkVersion;
        public String osVersion;
        public int networkType;
        public String androidId;
        public String manufacturer;
        public String model;
        public String product;
        public String fingerprint;
        public String brand;
        public String packageName;
        public String channel;
        public String versionName;
        public int versionCode;
        public int screenWidth;
        public int screenHeight;
        public String advertisingId;
        public String language;
        public String countryCode;
        public String sdkBuild;
        public String installer;
        public String carrier;
        public long installTime;
        /**
         * Stays -1 until collectInfo fills it from AppConfig.
         */
        public int sdkUuid = -1;

    }

    public DeviceInfoProvider(Context context) {
        // Holding the application context means the singleton never keeps an Activity alive.
        this.appContext = context.getApplicationContext();
    }

    public static DeviceInfoProvider getInstance(Context context) {
        // The volatile field lets the second null check, inside the lock, see an instance that
        // another thread has already created.
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context);
                }
            }
        }
        return instance;
    }

    public final DeviceInfo collectInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.sdkVersion = "1";
        info.osVersion = Build.VERSION.RELEASE;
        // Stores the NetWorkState ordinal: WIFI is 0, CELLULAR is 1 and NONE is 2. Reordering the
        // enum changes the stored numbers.
        info.networkType = SystemInfo.getNetworkState(context).ordinal();
        info.manufacturer = Build.MANUFACTURER;
        info.model = Build.MODEL;
        info.product = Build.PRODUCT;
        info.fingerprint = Build.FINGERPRINT;
        info.brand = Build.BRAND;
        info.screenWidth = SystemInfo.getScreenWidth(context);
        info.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        info.advertisingId = SystemInfo.getAdvertisingId(context);
        info.language = context.getResources().getConfiguration().locale.getLanguage();
        info.countryCode = SystemInfo.getCountryCode(context);
        // AppConfig is initialised before sdkBuild is read here, and again before installTime is
        // read below.
        AppConfig.init(context);
        info.sdkBuild =AppConfig.sdkBuild;
        info.packageName = context.getPackageName();
        info.carrier = SystemInfo.getNetworkOperator2(context);
        info.androidId = SystemInfo.getAndroidIdOrEmpty(context);
        info.sdkUuid = AppConfig.getSdkUuid(context);
        // If the package lookup throws, versionCode stays 0, versionName stays null and collection
        // carries on.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.versionCode = packageInfo.versionCode;
            info.versionName = packageInfo.versionName;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String str = (String) AppConstants.values.get("key_channel");
        // Uses "B0" when AppConstants holds no "key_channel" value.
        if (str == null) {
            info.channel = "B0";
        } else {
            info.channel = str;
        }
        info.installer = SystemInfo.getInstallerPackageName(context);
        AppConfig.init(context);
        info.installTime = AppConfig.installTime;
        return info;
    }
    public final DeviceInfo getDeviceInfo() {
        if (cachedInfo == null) {
            synchronized (this) {
                if (cachedInfo == null) {
                    // AppConfig must be initialised with the application context before the
                    // snapshot is built inside the lock.
                    AppConfig.init(appContext);
                    ((MultiProcessPreferences) AppConfig.preferences).getBoolean("is_debug_mode", false);
                    cachedInfo = collectInfo(appContext);
                }
            }
        }
        return cachedInfo;
    }
}
