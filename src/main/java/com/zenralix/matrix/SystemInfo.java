/*
 * Static helpers for the device and screen facts that the rest of the code records: status bar
 * size and margin, dp conversion, immersive flags, device ids, country, installer, carrier and
 * network type. Most lookups catch failures and move to another source or to an empty or default
 * value. getAdvertisingId instead throws when called on the main thread. getNetworkState uses
 * NetworkCapabilities on API 23 and up, and uses the NetworkInfo-based getNetWorkState otherwise
 * or when the newer methods are missing.
 */
package com.zenralix.matrix;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import advertising.AdvertisingIdProvider;

import java.lang.reflect.Field;

public final class SystemInfo {

    public enum NetWorkState {
        WIFI, CELLULAR, NONE;
    }

    public static int getStatusBarHeight(Context context) {
        int dimensionPixelSize = 0;
        if (context == null) {
            return 0;
        }
        Resources resources2 = context.getResources();
        // Looks up the framework dimen; an identifier of 0 means the resource was not found.
        int identifier = resources2.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimensionPixelSize = resources2.getDimensionPixelSize(identifier);
        }
        // Falls back to 25 dp when the size is missing or zero; at density 2.0 that is 50 px.
        return dimensionPixelSize == 0 ? dpToPx(context, 25) : dimensionPixelSize;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String getInstallerPackageName(Context context) {
        String str = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // API 30 and up use getInstallSourceInfo, and older versions use
            // getInstallerPackageName. A null from either is returned as is; an exception leaves
            // "".
            if (Build.VERSION.SDK_INT >= 30) {
                str = packageManager.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                str = packageManager.getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return str;
    }

    public static void addStatusBarTopMargin(View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Adds to the current top margin, so each call adds the height again. The cast throws if
        // the view's layout params are not MarginLayoutParams.
        marginLayoutParams.topMargin += getStatusBarHeight(view.getContext());
        view.setLayoutParams(marginLayoutParams);
    }

    public static void setImmersiveMode(@NonNull Activity activity, boolean isImmersive) {
        try {
            // Below API 23 nothing changes, and any exception from the window is ignored.
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = activity.getWindow().getDecorView();
                if (isImmersive) {
                    decorView.setSystemUiVisibility(9216);
                } else {
                    decorView.setSystemUiVisibility(1280);
                }
            }
        } catch (Exception e2) {
        }
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 25 dp at density 1.5 is 37.5,
        // plus 0.5 gives 38 px.
        return (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
    }

    public static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
        }

        // A null or empty secure setting moves on to the next source.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        try {
            // Second attempt: reads the same key from Settings.System.
            androidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception exception) {
        }
        if (androidId != null && androidId.length() != 0) {
            return androidId;
        }

        // Falls back to the device serial read by reflection
        try {
            // Last resort reads Build.SERIAL by reflection. If that fails, androidId keeps the
            // earlier value, which may be null.
            Class c = android.os.Build.class;
            Field f = c.getDeclaredField("SERIAL");
            f.setAccessible(true);
            androidId = (String) f.get(null);
        } catch (Exception e) {
        }

        return androidId;
    }

    public static String getAndroidIdOrEmpty(Context context) {
        String androidId = getAndroidId(context);
        // Turns null into "" so callers never receive null.
        return TextUtils.isEmpty(androidId) ? "" : androidId;
    }

    public static String getCountryCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Tries the network country, then the SIM country, then the locale country. Telephony
        // codes are lowercase, while Locale.getCountry returns uppercase.
        String countryCode = manager != null ? manager.getNetworkCountryIso() : null;
        if (TextUtils.isEmpty(countryCode)) {
            if (manager != null) {
                countryCode = manager.getSimCountryIso();
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = context.getResources().getConfiguration().locale.getCountry();
        }
        return countryCode;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @WorkerThread
    @NonNull
    public static String getAdvertisingId(@NonNull Context context) {
        // Callers must use a worker thread; on the main thread this throws IllegalStateException.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("You can not get advertise ID on main thread!");
        }

        String adId = "";
        try {
            adId = AdvertisingIdProvider.getAdvertisingId(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adId;
    }

    public static NetWorkState getNetWorkState(@NonNull Context context) {
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (connectivityManager == null) {
            return NetWorkState.NONE;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return NetWorkState.NONE;
        }
        int type = networkInfo.getType();
        // Any other active type, such as ethernet, is reported as NONE.
        if (type == ConnectivityManager.TYPE_WIFI) {
            return NetWorkState.WIFI;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            return NetWorkState.CELLULAR;
        } else {
            return NetWorkState.NONE;
        }
    }

    public static NetWorkState getNetworkState(@NonNull Context context) {
        ConnectivityManager cm = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (cm == null) {
            return NetWorkState.NONE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // No active network means NONE, so getNetworkCapabilities is never asked about a
                // null network.
                if (cm.getActiveNetwork() == null) {
                    return NetWorkState.NONE;
                }
                NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (nc != null) {
                    // Cellular is checked before Wi-Fi, so a network that reports both is
                    // CELLULAR; any other transport falls through to NONE.
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return NetWorkState.CELLULAR;
                    } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return NetWorkState.WIFI;
                    }
                }
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return getNetWorkState(context);
            }
            return NetWorkState.NONE;
        } else {
            return getNetWorkState(context);
        }
    }

    /**
     * 获取网络运营商
     *
     * @return 返回空可能权限错误
     */
    public static String getNetworkOperator2(Context context) {
        // Without READ_PHONE_STATE it returns "" and never queries telephony.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE)) {

            TelephonyManager telephonyManager =
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

            // Returns the operator's numeric code as the TelephonyManager reports it.
            return telephonyManager.getNetworkOperator();
        }

        return "";
    }
}
