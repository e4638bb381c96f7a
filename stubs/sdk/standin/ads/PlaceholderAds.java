package standin.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Shared part of the ad SDK stand-ins (AppLovin MAX, Google Mobile Ads, TopOn, TradPlus): there is
 * no ad network here, so a load answers on the main thread with a plain placeholder: a view for
 * banner/native ads, a plain full-screen dialog for interstitial, app-open and rewarded ads, which
 * its viewer closes after FULL_SCREEN_MS (as a user closes an ad) unless closed before.
 * A test may name ad unit ids whose loads fail.
 */
public final class PlaceholderAds {
    /** Ad unit ids whose loads fail (no fill). */
    public static final Set<String> failingUnits = Collections.synchronizedSet(new HashSet<>());
    /** How long a full-screen placeholder stays before its viewer closes it. */
    private static final long FULL_SCREEN_MS = 2_000;
    /** The revenue every placeholder reports, in USD. */
    public static volatile double revenueUsd = 0.001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Activity topActivity;
    private static boolean tracking;

    private PlaceholderAds() {
    }

    /** Runs the SDK's load answer on the main thread, as the real SDKs do. */
    public static void answer(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static boolean fails(String adUnitId) {
        return adUnitId == null || failingUnits.contains(adUnitId);
    }

    /** The placeholder view of a banner or native ad; a click on it is the ad's click. */
    public static View view(Context context, String label, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("Ad: " + label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 221, 87));
        view.setMinimumHeight(150);
        view.setOnClickListener(onClick);
        return view;
    }

    public interface FullScreenListener {
        void onShown();

        void onClicked();

        void onClosed();
    }

    /**
     * Shows the full-screen placeholder over the activity (or the top one when null). Returns
     * false when there is no live activity to show it on.
     */
    public static boolean showFullScreen(Activity activity, String label, FullScreenListener listener) {
        Activity host = activity != null ? activity : topActivity;
        if (host == null || host.isFinishing()) {
            return false;
        }
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = view(host, label, v -> listener.onClicked());
        dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> listener.onClosed());
        dialog.show();
        listener.onShown();
        MAIN.postDelayed(dialog::dismiss, FULL_SCREEN_MS);
        return true;
    }

    /** Follows the resumed activity, for SDK calls that show without one. */
    public static synchronized void trackActivities(Context context) {
        if (tracking || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                topActivity = a;
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                if (topActivity == a) topActivity = null;
            }
        });
    }
}
