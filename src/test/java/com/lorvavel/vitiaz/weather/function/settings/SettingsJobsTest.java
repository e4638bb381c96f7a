/*
 * Exercises jobs that start with the app: the unit setting, the home-screen widget, the resident
 * notification and push messages, each observed through Robolectric shadows. Helpers walk view
 * trees to collect or tap texts, and inflate RemoteViews to read a widget or a notification. await
 * polls by advancing the main looper and sleeping, so work posted from other threads can land.
 * addFirstCity passes the first-run guide unless an earlier test in the sandbox already saved a
 * city, and defaultCity reads the name each page is expected to show.
 */
package com.lorvavel.vitiaz.weather.function.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.fcm.FcmMessagingService;
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;
import com.lorvavel.vitiaz.weather.function.widget.WeatherWidgetProvider;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.util.WeatherSettings;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import host.AppHost;
import host.HostRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import prefs.multiprocess.MultiProcessPreferences;

/** Units, widget, resident notification and push messages, run from the app's start. */
@RunWith(HostRunner.class)
@Config(shadows = SettingsJobsTest.LauncherWidgetHost.class)
public class SettingsJobsTest {
    /** The launcher's part Robolectric lacks: an update by provider reaches each of its placed widgets. */
    @Implements(AppWidgetManager.class)
    public static class LauncherWidgetHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Hands the views to the per-id overload with every id placed for this provider, so
            // widgetTexts can read what a provider-wide update sent.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** First run: the first city of the guide's grid is added, which leads to the main screen. */
    private Activity addFirstCity() {
        // The first screen shown is either the guide or, when a city is already saved, the main
        // screen.
        Activity guide = AppHost.launch();
        if (guide instanceof MainActivity) return guide; // a city saved by an earlier test in this sandbox
        // click searches depth-first, so the first view reading exactly "Add" in tree order is the
        // one tapped.
        click(guide.getWindow().getDecorView(), "Add");
        Activity main = AppHost.follow(guide);
        // The message names the class actually reached, so a wrong screen shows up in the failure.
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        return main;
    }

    /** The default city's name, as the app's pages name it (another test class may have saved one first). */
    private static String defaultCity() throws InterruptedException {
        // runBlocking bridges into the suspending getter: the lambda's second parameter is the
        // continuation it passes on.
        HomeTitleLocationBean node = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> WeatherUtil.INSTANCE.getDefaultWeatherNode(c));
        return node.getProvider().name();
    }

    /**
     * Depth-first search for a TextView whose text equals text character for character. If a
     * match's click returns false, the search goes on to later matches, and the method returns
     * false only when none took the tap.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The tap lands on the nearest view that listens, as a finger's would.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * Collects every TextView's text in tree order, hidden views included, into out and returns
     * that same list.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private String texts(RemoteViews views) {
        // apply inflates the RemoteViews into real views under a throwaway parent, so their texts
        // can be read like any layout.
        return texts(views.apply(app, new FrameLayout(app)), new ArrayList<>()).toString();
    }

    private String residentTexts() {
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10873);
        // Gives "" while nothing is posted under that id, so await can poll before the first post.
        return n == null ? "" : texts(n.contentView);
    }

    private void await(BooleanSupplier done) {
        // Up to 200 rounds, each idling the looper by 100 ms of fake time and sleeping 25 ms of
        // real time. In the worst case that is 20 s on the looper and about 5 s of wall time.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // await declares no checked exception, so an interrupt fails the test instead.
                throw new AssertionError(e);
            }
        }
        // Whichever condition failed, the message shows the resident notification's texts.
        assertTrue("notification: " + residentTexts(), done.getAsBoolean());
    }

    private int placeWidget() {
        // Places one widget of the provider with that layout and returns its new id.
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(WeatherWidgetProvider.class, R.layout.outside_widget_layout);
    }

    private String widgetTexts(int id) {
        return texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id), new ArrayList<>()).toString();
    }

    @Test
    public void fahrenheitChangesCityPageNotificationAndWidget() {
        ((MultiProcessPreferences) WeatherSettings.settingConfig).new Editor().addInt("temp_unit", 1).commit();
        // temp_unit is stored as 1 before the first screen opens, and with it the notification, a
        // newly placed widget and the page are all expected to show °C.
        Activity main = addFirstCity();
        await(() -> residentTexts().contains("°C"));
        int widget = placeWidget();
        await(() -> widgetTexts(widget).contains("°C"));
        assertTrue(AppHost.visibleTexts(main).toString().contains("°C"));

        // The reflective pause puts main in the state it would have under the units screen,
        // without an activity controller.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        Activity units = AppHost.start(new Intent(app, UnitSettingsActivity.class));
        assertTrue(click(units.getWindow().getDecorView(), "°F"));
        units.onBackPressed();
        // Resumes main as if returning with back; the page is then expected to switch to °F.
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // A second widget is placed, but the wait below is still on the first widget's id.
        placeWidget();
        await(() -> AppHost.visibleTexts(main).toString().contains("°F"));
        // Once °F appears, no °C may remain anywhere on the page.
        assertFalse(AppHost.visibleTexts(main).toString().contains("°C"));
        await(() -> residentTexts().contains("°F"));
        await(() -> widgetTexts(widget).contains("°F"));
    }

    @Test
    public void widgetShowsDefaultCityAndOpensMain() throws Exception {
        addFirstCity();
        String city = defaultCity();
        int widget = placeWidget();
        await(() -> widgetTexts(widget).contains(city));
        // Earlier starts are dropped so the next started intent is the one the root's click sent.
        shadowOf(app).clearNextStartedActivities();
        View root = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget).findViewById(R.id.root_layout);
        assertTrue(root.performClick());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flag defaults to false, so an intent without it fails.
        assertTrue(started.getBooleanExtra("default_city", false));
    }

    @Test
    public void residentNotificationFollowsDefaultCityWeather() throws Exception {
        AppHost.launch();
        // The notification is posted before any city is added and must not yet name the saved
        // city; it must show the default city once one is added.
        await(() -> !residentTexts().isEmpty());
        assertFalse(residentTexts().contains("New York"));
        addFirstCity();
        String city = defaultCity();
        await(() -> residentTexts().contains(city));
    }

    @Test
    public void newTokenReachesThePushBackend() throws Exception {
        // The token is handed straight to a created service, without a real push client.
        Robolectric.buildService(FcmMessagingService.class).create().get().onNewToken("tok-12");
        Object backend = System.getProperties().get("standin.fcm");
        // The backend object is found through a system property, and its public devices map is
        // read reflectively, so the test needs nothing of that class but the field.
        Map<?, ?> devices = (Map<?, ?>) backend.getClass().getField("devices").get(backend);
        // Polling allows the token to arrive after onNewToken returns.
        await(() -> devices.containsKey("tok-12"));
    }

    private static RemoteMessage push(String style, String title) {
        Map<String, String> data = new HashMap<>();
        // A null style leaves the key out, which the last case uses for a plain titled push.
        if (style != null) data.put("key_fcm_show_notification_style", style);
        data.put("title", title);
        return new RemoteMessage(data, RemoteMessage.PRIORITY_NORMAL, RemoteMessage.PRIORITY_NORMAL);
    }

    @Test
    public void pushStylesDoWhatTheCodeSays() throws Exception {
        addFirstCity();
        String city = defaultCity();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        FcmMessagingService service = Robolectric.buildService(FcmMessagingService.class).create().get();

        // Cancelling everything first means the text check can pass only if the push posted the
        // resident notification again.
        manager.cancelAll();
        service.onMessageReceived(push("refreshFgsNotification", "t"));
        // Checked at once, whereas the restart case below is awaited.
        assertTrue(residentTexts().contains(city));

        manager.cancelAll();
        service.onMessageReceived(push("restartFgs", "t"));
        await(() -> residentTexts().contains(city));

        service.onMessageReceived(push(null, "Rain tonight"));
        // The titled push is read from a different id than the resident notification.
        Notification shown = shadowOf(manager).getNotification(1088);
        assertEquals("Rain tonight", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the intent the PendingIntent wraps: a tap opens the splash screen
        // with the title as key_fcm_content.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Rain tonight", opens.getStringExtra("key_fcm_content"));
    }
}
