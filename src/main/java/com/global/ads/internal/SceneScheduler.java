package com.global.ads.internal;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import prefs.PrefsManager;
import prefs.multiprocess.MultiProcessPreferences;
import scenes.SceneListener;

/**
 * Raises the scenes the ad policy names (string array "scenes" in the "GlobalAds" store) on
 * device and app triggers, one scene a trigger in turn. A scene goes to the listener's
 * onSceneTriggered only when its checkScene accepts it.
 */
public class SceneScheduler {
    /** The user leaves the app (its last started activity stops). */
    public static final int TRIGGER_APP_LEFT = 2;
    /** The power cable is connected. */
    public static final int TRIGGER_POWER_CONNECTED = 4;
    /** An app was installed. */
    public static final int TRIGGER_PACKAGE_ADDED = 8;
    /** The user unlocks the device; goes out at once. */
    public static final int TRIGGER_USER_PRESENT = 0x800;

    public static SceneScheduler sInstance;

    private final Context context;
    /** The persist store handed in by the app; kept for the scheduler's owner. */
    public final Object store;
    private final SceneListener listener;
    private int next;
    private int started;

    public SceneScheduler(Context context, Object store, SceneListener listener) {
        this.context = context.getApplicationContext();
        this.store = store;
        this.listener = listener;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    raise(TRIGGER_USER_PRESENT);
                } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
                    raise(TRIGGER_POWER_CONNECTED);
                } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                    raise(TRIGGER_PACKAGE_ADDED);
                }
            }
        };
        IntentFilter device = new IntentFilter();
        device.addAction(Intent.ACTION_USER_PRESENT);
        device.addAction(Intent.ACTION_POWER_CONNECTED);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(receiver, device, Context.RECEIVER_EXPORTED);
            this.context.registerReceiver(receiver, packages, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(receiver, device);
            this.context.registerReceiver(receiver, packages);
        }
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    started++;
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    if (--started <= 0) {
                        started = 0;
                        raise(TRIGGER_APP_LEFT);
                    }
                }

                @Override
                public void onActivityCreated(@NonNull Activity activity, Bundle state) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });
        }
    }

    /**
     * Offers the next configured scene for this trigger; returns it when the listener took it,
     * else null (no scene configured, or refused).
     */
    public String raise(int trigger) {
        MultiProcessPreferences store = (MultiProcessPreferences) PrefsManager.getInstance(context).getStore("GlobalAds");
        String[] scenes = store.getStringArray("scenes", new String[0]);
        if (scenes == null || scenes.length == 0) {
            return null;
        }
        String scene = scenes[next++ % scenes.length];
        if (!listener.checkScene(scene, trigger)) {
            return null;
        }
        Bundle extra = new Bundle();
        extra.putString("scene", scene);
        extra.putInt("trigger", trigger);
        listener.onSceneTriggered(scene, trigger, extra);
        return scene;
    }
}
