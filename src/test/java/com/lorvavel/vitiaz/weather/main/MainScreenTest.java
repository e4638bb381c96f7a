package com.lorvavel.vitiaz.weather.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.home.WeatherFragment;
import com.lorvavel.vitiaz.weather.home.WeatherHomeFragment;
import com.lorvavel.vitiaz.weather.home.details.DetailFragment;
import com.lorvavel.vitiaz.weather.home.details.DetailsHostFragment;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import host.AppHost;
import host.HostRunner;

/** The main screen (issue 9), opened with two cities saved the way the city chooser saves them. */
@RunWith(HostRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** WeatherUtil is an object (holding the first test's App) that outlives a test in Robolectric's sandbox: empty it. */
    @Before
    public void forgetSavedCities() {
        WeatherUtil.INSTANCE.getNodes().clear();
        WeatherUtil.INSTANCE.getTitles().clear();
        WeatherUtil.INSTANCE.persistNodes();
        WeatherUtil.INSTANCE.setTitlesLoaded(false);
    }

    private MainActivity open() {
        return open(true);
    }

    private MainActivity open(boolean twoCities) {
        if (twoCities) saveTwoCities();
        MainActivity activity = (MainActivity) AppHost.start(new Intent(app, MainActivity.class));
        settle(5_000);
        return activity;
    }

    private void saveTwoCities() {
        WeatherUtil.addCityEntity(new WeatherCityBean("101", "New York", -74.006, 40.7128, "nyc", "US", "", ""));
        WeatherUtil.addCityEntity(new WeatherCityBean("102", "Miami", -80.1918, 25.7617, "mia", "US", "", ""));
        settle(1_000);
    }

    private static void settle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static WeatherHomeFragment home(MainActivity activity) {
        return (WeatherHomeFragment) activity.fragments.get("weather");
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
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
        home.binding.viewPager.setCurrentItem(1);
        settle(3_000);
        assertNotNull(first.getViewModel().getWeatherInfo().getValue());
        assertNotNull(second.getViewModel().getWeatherInfo().getValue());
        List<String> a = texts(first.binding.headerView);
        assertTrue(a.toString(), a.size() > 1);
        assertNotEquals(a, texts(second.binding.headerView));
    }

    @Test
    public void swipingSwitchesTheTitle() {
        MainActivity activity = open();
        assertEquals("New York", title(activity));
        home(activity).binding.viewPager.setCurrentItem(1);
        settle(500);
        assertEquals("Miami", title(activity));
    }

    /*
     * Left out: NetworkCheckRefreshListener reads utilcode's Utils.getApp(), whose first call comes
     * from App's start-up on a worker thread here (the library's UtilsFileProvider has not
     * initialised it first, as it does on a device), so utilcode's lifecycle class fails to load.
     */
    @Test
    public void theDetailsTabShowsTheSelectedCitysDays() {
        MainActivity activity = open();
        home(activity).binding.viewPager.setCurrentItem(1);
        settle(500);
        activity.binding.bottomNavigation.setSelectedItemId(activity.binding.bottomNavigation.getMenu().getItem(0).getItemId());
        settle(3_000);
        DetailsHostFragment details = (DetailsHostFragment) activity.fragments.get("details");
        assertTrue(details.isVisible());
        assertEquals(1, details.binding.viewPager.getCurrentItem());
        DetailFragment page = (DetailFragment) details.pagerAdapter.getItem(1);
        assertEquals("Miami", details.pagerAdapter.getLocation(1).getProvider().name());
        assertTrue(page.binding.dailyView.getDaysAdapter().getItemCount() > 0);
    }

    @Test
    public void theDrawerOpens() {
        MainActivity activity = open();
        home(activity).binding.toolbarBinding.rightButton.performClick();
        settle(500);
        assertNotNull(activity.settingsDialog);
        assertTrue(activity.settingsDialog.isAdded());
    }

    @Test
    public void backShowsTheQuitDialog() {
        MainActivity activity = open();
        activity.onBackPressed();
        settle(500);
        Fragment quit = activity.getSupportFragmentManager().findFragmentByTag("home_quit");
        assertNotNull(quit);
        assertTrue(quit.isAdded());
        assertTrue(!activity.isFinishing());
    }

    /* With no saved city and a location on the device, no GPS entry is saved yet: the fault is not found. */
}
