package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.splash.PrivacyPolicyActivity;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import standin.AdBackend;
import standin.AiBackend;
import standin.BackgroundBackend;
import standin.FcmBackend;
import standin.NewsBackend;
import standin.PolicyBackend;
import standin.RecallBackend;
import standin.StandInServer;
import standin.WeatherBackend;

/**
 * The host's part of a run under Robolectric: the stand-in server with every backend, the base-URL
 * setting pointed at it, the launcher activity launched and each activity it starts followed until
 * the screen settles, and what that screen shows (its visible texts, a PNG).
 */
public final class AppHost {
    private static final long STEP_MS = 100;
    /**
     * Longer than the city loading page's longest pause on the app's clock: its 4 s floor, the
     * full-screen ad's 2 s, then the floor again, which the page measures with the wall clock
     * (System.currentTimeMillis runs at its own pace under Robolectric).
     */
    private static final long SETTLE_MS = 12_000;
    private static final long LIMIT_MS = 120_000;

    private AppHost() {
    }

    public static StandInServer startServer() throws IOException {
        StandInServer server = new StandInServer();
        WeatherBackend.register(server);
        NewsBackend.register(server);
        PolicyBackend.register(server);
        RecallBackend.register(server);
        BackgroundBackend.register(server);
        // JVM-wide, so a test in the sandbox can read what the push backend got (by reflection).
        System.getProperties().put("standin.fcm", FcmBackend.register(server));
        new AiBackend().register(server);
        AdBackend.register(server, Collections.emptyMap());
        System.setProperty("standin.url", server.baseUrl());
        return server;
    }

    /** Starts the app's launcher activity as the launcher does. */
    public static Activity launcherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /**
     * Launches the launcher activity and follows it until it settles; where that is the consent
     * screen of a fresh app, checks its box and agrees, as its user does, and follows on.
     */
    public static Activity launch() {
        Activity current = follow(launcherActivity());
        if (current instanceof PrivacyPolicyActivity) {
            ((CheckBox) current.findViewById(R.id.cb_check)).setChecked(true);
            current.findViewById(R.id.but_action).performClick();
            current = follow(current);
        }
        return current;
    }

    /** Puts the device at a place: location on, its permissions granted, the GPS fix there. */
    public static void placeDevice(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        device.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the clock and follows each activity started until none starts for a while. */
    public static Activity follow(Activity current) {
        long quiet = 0;
        for (long elapsed = 0; elapsed < LIMIT_MS && quiet < SETTLE_MS; elapsed += STEP_MS) {
            runClock(STEP_MS);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                current = start(next);
                quiet = 0;
            } else {
                quiet += STEP_MS;
            }
        }
        return current;
    }

    /**
     * Runs the main looper's clock forward by ms in steps of 100 ms, letting the app's network
     * threads answer between two steps.
     */
    public static void runClock(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            ShadowLooper.idleMainLooper(STEP_MS, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the clock as runClock does until done holds, for at most 20 s of the app's clock. */
    public static void runClockUntil(java.util.function.BooleanSupplier done) {
        for (long t = 0; t < 20_000 && !done.getAsBoolean(); t += STEP_MS) {
            runClock(STEP_MS);
        }
    }

    /**
     * Empties the app's saved cities (WeatherUtil is an object that outlives a test in the sandbox)
     * on WeatherUtil's own thread, so this save never overlaps one of the app's saves there: an
     * overlapping save waits on QueuedWork, whose queue Robolectric empties between tests, and
     * would block that thread for the rest of the run.
     */
    public static void forgetSavedCities() {
        FutureTask<Void> reset = new FutureTask<>(() -> {
            WeatherUtil.INSTANCE.getNodes().clear();
            WeatherUtil.INSTANCE.getTitles().clear();
            WeatherUtil.INSTANCE.setTitlesLoaded(false);
            WeatherUtil.INSTANCE.persistNodes();
        }, null);
        WeatherUtil.INSTANCE.getDispatcher().getExecutor().execute(reset);
        try {
            reset.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown on the activity's window and on a dialog over it, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Prints the screen's activity and texts and writes the window as a PNG. */
    public static void report(Activity activity, File png) throws IOException {
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : visibleTexts(activity)) {
            System.out.println("  " + text);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }
}
