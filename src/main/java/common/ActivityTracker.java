/*
 * Follows the app's activity lifecycle once registered as lifecycle callbacks, keeping static
 * state any code can read: the last resumed activity, held weakly, and a running count of started
 * activities.
 */
package common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/** Keeps the activity last resumed and how many activities are started. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static WeakReference<Activity> current = new WeakReference<>(null);
    public static int started;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

    /**
     * Paired with the decrement in onActivityStopped, so started above zero means some activity is
     * visible.
     */
    @Override public void onActivityStarted(Activity activity) { started++; }

    @Override public void onActivityResumed(Activity activity) { current = new WeakReference<>(activity); }

    @Override public void onActivityPaused(Activity activity) { }

    @Override public void onActivityStopped(Activity activity) { started--; }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) current = new WeakReference<>(null);
    }
}
