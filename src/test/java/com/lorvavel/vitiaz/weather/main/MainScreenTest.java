/*
 * Drives MainActivity through its weather pager, details tab, drawer, quit dialog, pull to
 * refresh, device location and notification prompt. open saves New York and Miami, starts the
 * screen and runs AppHost's clock 5 s so loading settles. Tests reach fragments through the
 * activity's fragments map under "weather" and "details". Drawer and dialog taps are checked by
 * draining the started-activity queue before the tap and reading the next started intent after it.
 */
package com.lorvavel.vitiaz.weather.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.binding.LeftDrawerBinding;
import app.clicks.NotificationPermissionDialog;
import app.clicks.QuitDialogFragment;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.function.city.ChooseCityActivity;
import com.lorvavel.vitiaz.weather.function.settings.SettingsActivity;
import com.lorvavel.vitiaz.weather.function.settings.UnitSettingsActivity;
import com.lorvavel.vitiaz.weather.function.settings.WidgetSettingsActivity;
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity;
import com.lorvavel.vitiaz.weather.home.WeatherFragment;
import com.lorvavel.vitiaz.weather.home.WeatherHomeFragment;
import com.lorvavel.vitiaz.weather.home.details.DetailFragment;
import com.lorvavel.vitiaz.weather.home.details.DetailsHostFragment;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import host.HostRunner;
import prefs.PrefsManager;

/** The main screen, opened with two cities saved the way the city chooser saves them. */
@RunWith(HostRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** WeatherUtil is an object (holding the first test's App) that outlives a test in Robolectric's sandbox: empty it. */
    @Before
    public void forgetSavedCities() {
        // Runs before every test, so open(false) starts with only the cities the test itself adds.
        AppHost.forgetSavedCities();
    }

    private MainActivity open() {
        return open(true);
    }

    /**
     * Passing false leaves the city list empty, which the location tests use so the device's city
     * becomes the first one.
     */
    private MainActivity open(boolean twoCities) {
        if (twoCities) saveTwoCities();
        MainActivity activity = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
        AppHost.runClock(5_000);
        return activity;
    }

    private void saveTwoCities() {
        // New York is saved first and becomes page 0 with its title; Miami is page 1.
        WeatherUtil.addCityEntity(new WeatherCityBean("101", "New York", -74.006, 40.7128, "nyc", "US", "", ""));
        WeatherUtil.addCityEntity(new WeatherCityBean("102", "Miami", -80.1918, 25.7617, "mia", "US", "", ""));
        // The saves are given a second of clock before the screen reads them.
        AppHost.runClock(1_000);
    }

    /** Drops what the start-up opened before, so the next started activity is the one a tap opens. */
    private void forgetStartedActivities() {
        // Each call pops one intent; the loop ends when the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing to keep
        }
    }

    private static WeatherHomeFragment home(MainActivity activity) {
        // A cast failure or null here means the map no longer holds the weather fragment under
        // that key.
        return (WeatherHomeFragment) activity.fragments.get("weather");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped with all its children, and empty texts are left out, so a row
        // showing one word yields a one-item list.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static String title(MainActivity activity) {
        return home(activity).binding.toolbarBinding.titleText.getText().toString();
    }

    @Test
    public void twoSavedCitiesShowTwoPagesWithTheirOwnWeather() {
        MainActivity activity = open();
        WeatherHomeFragment home = home(activity);
        WeatherFragment first = (WeatherFragment) home.pagerAdapter.getFragment(0);
        WeatherFragment second = (WeatherFragment) home.pagerAdapter.getFragment(1);
        // Moving to page 1 and running 3 s lets the second page load before both view models are
        // checked.
        home.binding.viewPager.setCurrentItem(1);
        AppHost.runClock(3_000);
        assertNotNull(first.getViewModel().getWeatherInfo().getValue());
        assertNotNull(second.getViewModel().getWeatherInfo().getValue());
        List<String> a = texts(first.binding.headerView);
        assertTrue(a.toString(), a.size() > 1);
        // The two headers must differ, so each page renders its own city's weather.
        assertNotEquals(a, texts(second.binding.headerView));
    }

    @Test
    public void swipingSwitchesTheTitle() {
        MainActivity activity = open();
        assertEquals("New York", title(activity));
        home(activity).binding.viewPager.setCurrentItem(1);
        AppHost.runClock(500);
        assertEquals("Miami", title(activity));
    }

    @Test
    public void theDetailsTabShowsTheSelectedCitysDays() {
        MainActivity activity = open();
        home(activity).binding.viewPager.setCurrentItem(1);
        AppHost.runClock(500);
        // Item 0 of the bottom bar is expected to be the details tab, which the next assertions
        // check.
        activity.binding.bottomNavigation.setSelectedItemId(activity.binding.bottomNavigation.getMenu().getItem(0).getItemId());
        AppHost.runClock(3_000);
        DetailsHostFragment details = (DetailsHostFragment) activity.fragments.get("details");
        assertTrue(details.isVisible());
        // The details pager follows the weather pager: index 1 is Miami.
        assertEquals(1, details.binding.viewPager.getCurrentItem());
        DetailFragment page = (DetailFragment) details.pagerAdapter.getItem(1);
        assertEquals("Miami", details.pagerAdapter.getLocation(1).getProvider().name());
        assertTrue(page.binding.dailyView.getDaysAdapter().getItemCount() > 0);
    }

    /** Each drawer row shows its word and, tapped, opens what its listener names; the cross closes the drawer. */
    @Test
    public void theDrawersRowsShowTheirWordsAndOpenTheirScreens() {
        MainActivity activity = open();
        // Each row opens the drawer again, since tapRow requires the tap to close it. A null url
        // means the intent must carry no extra_url.
        assertOpens(ChooseCityActivity.class, null, tapRow(activity, d -> d.clEditLoc, R.string.choose_city));
        assertOpens(SettingsActivity.class, null, tapRow(activity, d -> d.clSettings, R.string.notification_settings));
        assertOpens(UnitSettingsActivity.class, null, tapRow(activity, d -> d.clUnitSettings, R.string.unit_settings));
        assertOpens(WidgetSettingsActivity.class, null, tapRow(activity, d -> d.clWidgetSettings, R.string.widget_settings));
        assertOpens(CommonWebActivity.class, app.getString(R.string.privacy_policy_url), tapRow(activity, d -> d.clPrivacyPolicy, R.string.privacy_policy));
        assertOpens(CommonWebActivity.class, app.getString(R.string.terms_of_service), tapRow(activity, d -> d.clTermsService, R.string.terms_of_service_title));
        // Rate us starts no activity and instead adds the grade dialog.
        assertNull(tapRow(activity, d -> d.clRateUs, R.string.rate_us));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_grade_dialog"));
        openDrawer(activity).ivClose.performClick();
        AppHost.runClock(500);
        // The cross closes the drawer without starting anything.
        assertTrue(!activity.settingsDialog.isAdded());
    }

    private LeftDrawerBinding openDrawer(MainActivity activity) {
        home(activity).binding.toolbarBinding.rightButton.performClick();
        AppHost.runClock(500);
        assertTrue(activity.settingsDialog.isAdded());
        // Drained after opening, so the intent read after the tap belongs to that tap.
        forgetStartedActivities();
        return activity.settingsDialog.binding;
    }

    /** Opens the drawer, taps the row (laid out, showing just its word) and returns what it started. */
    private Intent tapRow(MainActivity activity, Function<LeftDrawerBinding, View> pick, int word) {
        View row = pick.apply(openDrawer(activity));
        // A height above zero shows the row was laid out, not merely present.
        assertTrue(row.getHeight() > 0);
        assertEquals(List.of(app.getString(word)), texts(row));
        row.performClick();
        AppHost.runClock(500);
        assertTrue(!activity.settingsDialog.isAdded());
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, String url, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // assertEquals with null passes only when the extra is absent.
        assertEquals(url, next.getStringExtra("extra_url"));
    }

    /** The first exit offers the rating dialog and keeps the screen; the next exit finishes. */
    @Test
    public void backShowsTheQuitDialogWhoseExitOffersRatingOnce() {
        MainActivity activity = open();
        exitThroughQuitDialog(activity);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tag_grade_dialog"));
        assertTrue(!activity.isFinishing());
        exitThroughQuitDialog(activity);
        assertTrue(activity.isFinishing());
    }

    private static void exitThroughQuitDialog(MainActivity activity) {
        // Back must open the quit dialog under "home_quit" and keep the activity alive until exit
        // is tapped.
        activity.onBackPressed();
        AppHost.runClock(500);
        QuitDialogFragment quit = (QuitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("home_quit");
        assertNotNull(quit);
        assertTrue(quit.isAdded());
        assertTrue(!activity.isFinishing());
        // extText is the exit choice; the first press shows the grade dialog and the second
        // finishes.
        quit.binding.extText.performClick();
        AppHost.runClock(500);
    }

    /** A pull reloads the page and ends when the weather is back; offline it ends with a retry toast. */
    @Test
    public void pullingReloadsThePageOrToastsOffline() {
        MainActivity activity = open();
        WeatherFragment first = (WeatherFragment) home(activity).pagerAdapter.getFragment(0);
        first.binding.refreshLayout.autoRefresh();
        // Half a second lets the state leave None; otherwise the wait below would return at once.
        AppHost.runClock(500);
        AppHost.runClockUntil(() -> first.binding.refreshLayout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, first.binding.refreshLayout.getState());
        // Online, the pull must end with no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        first.binding.refreshLayout.autoRefresh();
        AppHost.runClock(500);
        // Both must hold: the retry toast was shown and the refresh ended.
        AppHost.runClockUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && first.binding.refreshLayout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, first.binding.refreshLayout.getState());
        assertEquals(app.getString(R.string.net_un_please_retry), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDevicesLocationBecomesTheFirstCity() {
        // With no saved city, these coordinates are expected to become a GPS city titled Boston.
        AppHost.placeDevice(42.3601, -71.0589);
        MainActivity activity = open(false);
        AppHost.runClock(3_000);
        assertTrue(WeatherUtil.INSTANCE.getAllTitles().get(0).isGps());
        assertEquals("Boston", title(activity));
    }

    /** A pull on the device's city takes a new fix, which replaces that city and keeps it first. */
    @Test
    public void pullingOnTheDevicesCityKeepsItFirst() {
        AppHost.placeDevice(42.3601, -71.0589);
        MainActivity activity = open(false);
        AppHost.runClock(3_000);
        // Two saved cities join the GPS city before the pull on page 0. A total of 3 afterwards
        // means the new fix replaced the device's city instead of adding another.
        saveTwoCities();
        ((WeatherFragment) home(activity).pagerAdapter.getFragment(0)).binding.refreshLayout.autoRefresh();
        AppHost.runClock(3_000);
        assertEquals(3, WeatherUtil.INSTANCE.getAllTitles().size());
        assertTrue(WeatherUtil.INSTANCE.getAllTitles().get(0).isGps());
    }

    /**
     * An unverified install with notifications off is asked on the weather tab: allow opens the
     * app's notification settings and, as the screen stops, the guide; once closed it stays closed.
     */
    @Test
    public void notificationsOffAskOnceAndAllowLeadsToTheGuide() {
        PrefsManager.getInstance(app).getPreference().edit().putBoolean("key_is_verify", false).commit();
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        saveTwoCities();
        // A controller is built here instead of AppHost.start, because the test pauses, stops,
        // starts and resumes the screen itself.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.runClock(2_000);
        NotificationPermissionDialog dialog = home(screen.get()).notificationDialog;
        assertTrue(dialog.isDialogShowing());
        forgetStartedActivities();
        dialog.binding.confirmText.performClick();
        // Allow opens the system's notification settings for the app.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        screen.pause().stop();
        // Stopping the screen after allow starts the guide.
        assertEquals(OpenNotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.start().resume();
        AppHost.runClock(500);
        dialog.binding.iconView.performClick();
        AppHost.runClock(500);
        // Pausing and resuming again must not bring back the closed dialog.
        screen.pause().resume();
        AppHost.runClock(500);
        assertTrue(!dialog.isDialogShowing());
    }
}
