/*
 * Drives recall scenes to notifications and the notification's full-screen host. Before each test
 * the scheduler instance is cleared and the clock runs until the GlobalAds store lists served
 * scenes. A scene is raised either by a labelled button on the test screen or by a power broadcast
 * while the process is reported as cached. posted keeps only notifications grouped "weather_…" and
 * shown inflates their collapsed view to read the texts. fullScreenIntent stages an unverified
 * policy and a close detainment, captures the full-screen intent and empties the queue of started
 * activities, so the host tests read only the activities their own clicks start.
 */
package com.lorvavel.vitiaz.weather.function.recall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.global.ads.internal.SceneScheduler;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.App;
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity;

import com.lorvavel.vitiaz.weather.function.news.NewsDetailActivity;
import com.lorvavel.vitiaz.weather.function.news.TrampolineActivity;
import com.lorvavel.vitiaz.weather.function.simplify.CommSimplifyFunActivity;

import ai.response.HourlyWeather;
import ai.response.Record;
import ai.response.WeatherInfo;
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallAlertManager;
import com.lorvavel.vitiaz.weather.function.recall.manager.RecallUtil;
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallContentEntity;
import com.lorvavel.vitiaz.weather.function.recall.manager.entity.RecallData;
import com.lorvavel.vitiaz.weather.util.WeatherResMapper;
import notification.view.NotificationViewFactory;
import policy.PolicyManager;
import prefs.PrefsManager;

import host.AppHost;
import host.HostRunner;

/**
 * Recall scenes (from the test screen, or the served scenes on a scheduler trigger) post
 * alert notifications, and the notification's full-screen host shows its template whose buttons
 * lead on.
 */
@RunWith(HostRunner.class)
public class RecallAlertTest {

    /**
     * The Robolectric application, used for system services, inflating views and starting
     * activities.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves Oslo as the only (so default) city and lets its weather arrive. */
    static void saveDefaultCity() {
        WeatherUtil.addCityEntity(new WeatherCityBean("", "Oslo", 10.7522, 59.9139, "oslo", "", "", ""));
        // Three seconds of clock let the city's weather request finish before any scene reads it.
        AppHost.runClock(3_000);
    }

    /**
     * Notifications without a group, or from other groups, are left out, so the counts cover
     * recall alerts only.
     */
    static List<Notification> posted() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> recall = new java.util.ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            // The recall alerts go out grouped by their type ("weather_<id>").
            if (n.getGroup() != null && n.getGroup().startsWith("weather_")) recall.add(n);
        }
        return recall;
    }

    /** The texts of the notification's collapsed custom view. */
    static String shown(Notification n) {
        FrameLayout parent = new FrameLayout(app());
        // The RemoteViews are applied to a throwaway parent so their texts can be read as ordinary
        // views.
        View view = n.contentView.apply(app(), parent);
        // Title and content are joined with " / " so a single contains check can cover either one.
        return ((TextView) view.findViewById(R.id.tv_title)).getText() + " / "
                + ((TextView) view.findViewById(R.id.tv_content)).getText();
    }

    /**
     * Tries the eleven action buttons in turn and clicks the first whose label equals the scene
     * name; an AssertionError follows if none matches.
     */
    static void click(Activity activity, String label) {
        for (int id : new int[]{R.id.tv_action_1, R.id.tv_action_2, R.id.tv_action_3, R.id.tv_action_4,
                R.id.tv_action_5, R.id.tv_action_6, R.id.tv_action_7, R.id.tv_action_8, R.id.tv_action_9,
                R.id.tv_action_10, R.id.tv_action_11}) {
            TextView button = activity.findViewById(id);
            if (button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static void recallPrefs(String key, Object value) {
        // Values go into the "page_recall" preferences as a boolean or, otherwise, as a string.
        android.content.SharedPreferences.Editor e = PrefsManager.getInstance(app()).getPreferences("page_recall").edit();
        if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else e.putString(key, (String) value);
        // commit writes synchronously, so the next scene already sees the value.
        e.commit();
    }

    /**
     * A new process's scheduler (App builds it once, on the main thread after its start) with the
     * scenes the served policy names.
     */
    @Before
    public void servedScenes() {
        // With the instance cleared, the app builds a new scheduler; the clock then runs until the
        // fetched policy has stored a non-empty scenes array.
        SceneScheduler.sInstance = null;
        AppHost.runClockUntil(() -> PrefsManager.getInstance(app()).getStore("GlobalAds").getStringArray("scenes", new String[0]).length > 0);
    }

    /** Puts the app in the background and connects the power cable (the scheduler's trigger 4). */
    static void powerConnectedInTheBackground() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app().getPackageName(), Process.myPid(), null);
        // IMPORTANCE_CACHED makes the ActivityManager shadow report the app as being in the
        // background.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        // The broadcast goes out only after the process list is set, so the scheduler sees the
        // background state when it reacts.
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
    }

    @Test
    public void weatherSceneFromTheTestScreenPostsTheDefaultCitysWeather() {
        saveDefaultCity();
        Activity test = AppHost.start(new Intent(app(), RecallTestActivity.class));
        click(test, "Weather_Hour_Alert");
        AppHost.runClock(3_000);
        List<Notification> posted = posted();
        // Exactly one recall notification: the scene posts once and nothing else joins the recall
        // groups.
        assertEquals(1, posted.size());
        String text = shown(posted.get(0));
        // The text must hold the city name followed by a bar.
        assertTrue(text, text.contains("Oslo|"));
    }

    @Test
    public void servedSceneRaisedInTheBackgroundPostsTheDefaultCitysWeather() {
        saveDefaultCity();
        powerConnectedInTheBackground();
        AppHost.runClock(3_000);
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        // The first served scene, $Weather_Hour_Alert$_1, with its served content.
        String text = shown(posted.get(0));
        assertTrue(text, text.contains("Oslo|"));
    }

    @Test
    public void newsSceneFromTheTestScreenPostsTheServersNews() {
        Activity test = AppHost.start(new Intent(app(), RecallTestActivity.class));
        click(test, "$News_Recommend_Alert$_11_001");
        AppHost.runClock(3_000);
        List<Notification> posted = posted();
        assertEquals(1, posted.size());
        FrameLayout parent = new FrameLayout(app());
        View view = posted.get(0).contentView.apply(app(), parent);
        // The server's first news item, under its short title.
        String title = ((TextView) view.findViewById(R.id.tv_title)).getText().toString();
        // The short title must be a non-empty prefix of the server's first headline; the length
        // check stops an empty title from passing as a prefix.
        assertTrue(title, title.length() > 0 && "Riverside park reopens after flood repairs".startsWith(title));

        // Its tap opens the trampoline, which leads on to that news item's detail.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(TrampolineActivity.class.getName(), tap.getComponent().getClassName());
        // follow carries the trampoline on to the activity it starts, which must be the news
        // detail.
        Activity detail = AppHost.follow(AppHost.start(tap));
        assertTrue(detail.getClass().getName(), detail instanceof NewsDetailActivity);
    }

    @Test
    public void sceneRaisedInTheForegroundPostsNothing() {
        saveDefaultCity();
        // No cached process is set in this test, so the app counts as foreground when the trigger
        // arrives.
        app().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        AppHost.runClock(2_000);
        // Two seconds of clock give a scene time to post, so zero here means none was posted.
        assertEquals(0, posted().size());
    }

    /** The full-screen host the weather notification carries, started afresh. */
    static RecallHostActivity host(Intent fullScreen) {
        // Each start gets a copy of the intent, so one host cannot change the intent another host
        // reads.
        return (RecallHostActivity) AppHost.start(new Intent(fullScreen));
    }

    /**
     * Returns the next queued started activity after half a second of clock, or null once the
     * queue is empty.
     */
    static Intent nextStarted() {
        AppHost.runClock(500);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The full-screen intent of the served weather scene: an install the server treats as
     * unverified (its other policy file, fetched again), back not blocked, a close detainment.
     */
    static Intent fullScreenIntent() {
        saveDefaultCity();
        System.setProperty("standin.policy", "stubs/server/data/policy-unverified.json");
        try {
            // The finally block clears the policy property even if the fetch throws, so later
            // fetches use the default policy file.
            PolicyManager.getInstance().fetch();
        } finally {
            System.clearProperty("standin.policy");
        }
        assertFalse(((App) app()).isVerified());
        recallPrefs("recall_key_is_in_bk", false);
        // The key holds a JSON list with one detainment: its title, its two button labels and the
        // style "dtmt1".
        recallPrefs("Weather_Hour_Alert_recall_dialog_close_dtmt_2",
                "[{\"title\":\"Leave now?\",\"positive\":\"Stay\",\"negative\":\"Leave\",\"style\":[\"dtmt1\"]}]");
        powerConnectedInTheBackground();
        AppHost.runClock(3_000);
        Notification n = posted().get(0);
        Intent fullScreen = shadowOf(n.fullScreenIntent).getSavedIntent();
        // Draining the queue here leaves later nextStarted calls with only the activities the
        // host's buttons start.
        while (nextStarted() != null) { }
        return fullScreen;
    }

    @Test
    public void fullScreenHostShowsTheTemplateAndItsButtonsLeadOn() {
        Intent fullScreen = fullScreenIntent();

        // The template fragment of the scene's dialog style, with the default city's weather.
        RecallHostActivity host = host(fullScreen);
        AppHost.runClock(2_000);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("fragment_rc_ui")
                instanceof com.lorvavel.vitiaz.weather.function.recall.fragment.WeatherStyle5Fragment);
        assertEquals("Oslo", ((TextView) host.findViewById(R.id.tv_city)).getText().toString());

        // The weather button opens the function.
        host.findViewById(R.id.tv_weather_btn).performClick();
        Intent opened = nextStarted();
        assertEquals(CommSimplifyFunActivity.class.getName(), opened.getComponent().getClassName());

        // The settings icon opens the settings.
        host = host(fullScreen);
        host.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Close (later) shows the close detainment instead of closing.
        host = host(fullScreen);
        host.findViewById(R.id.iv_close).performClick();
        AppHost.runClock(500);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("fragment_dtmt"));

        // Back shows the detainment once, then closes.
        host = host(fullScreen);
        host.onBackPressed();
        AppHost.runClock(500);
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("fragment_dtmt"));
        assertFalse(host.isFinishing());
        // The first back press only showed the detainment; the second one finishes the host.
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void fullScreenTemplatesShowTheContentsTextAndTheDaysWeatherIcon() throws InterruptedException {
        Intent fullScreen = fullScreenIntent();
        RecallData data = fullScreen.getParcelableExtra("key_data");
        // Each template must show the content's title and description; the template name is the
        // assertion message, so a failure names it.
        for (String template : new String[]{"dialog2", "dialog3", "dialogWeather_3", "dialogWeather_4"}) {
            data.setUiTemplate(template);
            RecallHostActivity host = host(new Intent(fullScreen).putExtra("key_data", data));
            AppHost.runClock(1_000);
            assertEquals(template, data.getContent().getTitle(), ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(template, data.getContent().getContent(), ((TextView) host.findViewById(R.id.tv_des)).getText().toString());
        }

        data.setUiTemplate("dialogWeather_6");
        RecallHostActivity host = host(new Intent(fullScreen).putExtra("key_data", data));
        android.widget.ImageView icon = host.findViewById(R.id.iv_weather_icon);
        // The icon is set asynchronously, so the clock runs until a drawable appears.
        AppHost.runClockUntil(() -> icon.getDrawable() != null);
        // The manager's weather is fetched again so the expected icon comes from the same data the
        // host used.
        WeatherInfo weather = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, wait) -> RecallAlertManager.Companion.getInstance().getWeatherResponse(wait));
        // The chosen day's author field is the code that WeatherResMapper turns into the icon
        // resource.
        Record day = RecallUtil.INSTANCE.findDailyAfterMatch(weather);
        assertEquals(WeatherResMapper.INSTANCE.getIconResId(day.author), shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void hourlyNotificationsNextSlotShowsTheNextHour() {
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.getDefault());
        WeatherInfo weather = new WeatherInfo();
        // Two hours: now with code "00" and a 10% chance, and one hour ahead with "07" and 80%;
        // the next slot must show the second one.
        weather.weaHourlies = new HourlyWeather[]{hour(time, 0, "00", 10), hour(time, 1, "07", 80)};
        RecallContentEntity content = new RecallContentEntity("", "", "", "", "", null, List.of(), List.of(), List.of(), "", "", "", null);
        // The data names the layout "notification_weather_160_style12" and carries the two-hour
        // weather built above.
        RecallData data = new RecallData(com.lorvavel.vitiaz.weather.common.base.Function.values()[0], "", content,
                new Intent(), 0, null, "notification_weather_160_style12", 3, "", 1, weather);
        View view = new NotificationViewFactory().buildWeather160Style12(data).apply(app(), new FrameLayout(app()));
        assertEquals("80%", ((TextView) view.findViewById(R.id.tv_next_rain)).getText().toString());
        assertEquals(WeatherResMapper.INSTANCE.getIconResId("07"),
                shadowOf(((android.widget.ImageView) view.findViewById(R.id.iv_next_icon)).getDrawable()).getCreatedFromResId());
    }

    private static HourlyWeather hour(java.text.SimpleDateFormat time, int fromNow, String code, int precipChance) {
        HourlyWeather hour = new HourlyWeather();
        // fromNow hours are added as milliseconds: 1 gives now plus 3,600,000 ms, formatted like
        // the app's dataTime strings.
        hour.dataTime = time.format(new java.util.Date(System.currentTimeMillis() + fromNow * 3_600_000L));
        hour.code = code;
        hour.precipChance = precipChance;
        return hour;
    }
}
