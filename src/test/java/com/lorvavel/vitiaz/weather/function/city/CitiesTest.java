/*
 * Exercises the city chooser end to end under HostRunner. Helpers launch the app, pick New York on
 * the first-run guide to reach MainActivity, open the chooser or its editor fragment, and read the
 * saved cities back from WeatherUtil. Taps go through click, which finds a shown text and walks up
 * to the nearest view with a click listener, then runs the clock. Results from screens started by
 * hand are handed back to their parents with deliver.
 */
package com.lorvavel.vitiaz.weather.function.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;
import host.HostRunner;

/** The city chooser's jobs, from the city guide, the main screen's add-city button and the editor. */
@RunWith(HostRunner.class)
public class CitiesTest {

    /** WeatherUtil's lists live as long as the process; each test starts as a fresh process would. */
    @Before
    @org.junit.After
    public void freshProcess() {
        // Running before and after keeps a failed test's cities from leaking into the next test or
        // class.
        AppHost.forgetSavedCities();
    }

    @Test
    public void searchFromAddCityButtonAddsAPage() {
        Activity chooser = openChooser(mainScreen());
        List<String> shown = placeSearch(chooser, "lon", "London");
        assertTrue(shown.toString(), shown.contains("Barcelona"));
        // The chooser finishes on its own after the pick is handed back; the clock runs until it
        // does.
        AppHost.runClockUntil(chooser::isFinishing);
        // New York comes from the first-run pick, and London is appended after it.
        assertEquals(List.of("New York", "London"), names());
        // The main screen (request 4099) refreshes its pages on RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
    }

    @Test
    public void textSearchWithNoMatchClearsTheEarlierMatches() {
        AddWeatherFragment editor = openEditor(mainScreen());
        editor.getBinding().inputText.performClick();
        // Gives the editor time to put the search fragment into fl_fragment before it is looked
        // up.
        AppHost.runClock(500);
        SearchCityFragment search = (SearchCityFragment) editor.getParentFragmentManager().findFragmentById(R.id.fl_fragment);
        // getBinding is cast to CitySearchBaseBinding to reach etInput.
        EditText input = ((app.binding.CitySearchBaseBinding) search.getBinding()).etInput;
        input.setText("lon");
        // Waiting for the "lon" matches first means the empty list after "zzqx" comes from the new
        // query, not from results still loading.
        AppHost.runClockUntil(() -> !search.getAdapter().getData().isEmpty());
        input.setText("zzqx");
        AppHost.runClockUntil(() -> search.getAdapter().getData().isEmpty());
        assertEquals(List.of(), search.getAdapter().getData());
    }

    @Test
    public void placeSearchFromTheGuideLeadsThroughCityLoadingToMain() {
        Activity guide = AppHost.launch();
        guide.findViewById(R.id.tv_select_city).performClick();
        // The guide's tap only records an intent; AppHost.start creates the chooser from it.
        Activity chooser = AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        AppHost.runClock(1000);
        placeSearch(chooser, "hous", "Houston");
        AppHost.runClockUntil(chooser::isFinishing);
        // Hands the chooser's result to the guide, which then moves on to the main screen.
        deliver(guide, chooser);
        Activity main = AppHost.follow(guide);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        assertTrue(AppHost.visibleTexts(main).contains("Houston"));
    }

    @Test
    public void useMyLocationAsksFirstAndItsOkLocatesTheCity() {
        // Places the device at the coordinates this test expects to resolve to Houston.
        AppHost.placeDevice(29.7604, -95.3698);
        Activity guide = AppHost.launch();

        guide.findViewById(R.id.tv_my_location).performClick();
        List<String> asked = AppHost.visibleTexts(guide);
        assertTrue(asked.toString(), asked.contains(guide.getString(R.string.location_permission_dialog_title)));
        assertTrue(asked.toString(), asked.contains(guide.getString(R.string.location_permission_dialog_content)));
        // A null activity makes click search the latest dialog instead of a screen.
        click(null, "Cancel");
        AppHost.runClock(1000);
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Cancel closes the dialog and starts nothing.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        guide.findViewById(R.id.tv_my_location).performClick();
        click(null, "OK");
        Activity main = AppHost.follow(guide);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        assertTrue(AppHost.visibleTexts(main).contains("Houston"));
    }

    /**
     * Opens the chooser's place search, types the text and picks the match: returns what the
     * search showed, the pick handed back to the chooser.
     */
    private static List<String> placeSearch(Activity chooser, String typed, String pick) {
        chooser.findViewById(R.id.tv_search_input).performClick();
        Activity search = AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The search screen's root holds the EditText at child 0 and the matches ListView at child
        // 1; the helper depends on that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) root.getChildAt(0)).setText(typed);
        AppHost.runClockUntil(() -> AppHost.visibleTexts(search).contains(pick));
        List<String> shown = AppHost.visibleTexts(search);
        android.widget.ListView matches = (android.widget.ListView) root.getChildAt(1);
        int index = 0;
        while (!pick.equals(matches.getAdapter().getItem(index))) index++;
        // A null view is allowed here; index serves as both position and id.
        matches.performItemClick(null, index, index);
        deliver(chooser, search);
        return shown;
    }

    @Test
    public void hotListMarksAddedCities() {
        Activity main = mainScreen();
        click(openChooser(main), "Los Angeles");
        // follow brings the main screen back once the chooser closes.
        AppHost.follow(main);
        assertEquals(List.of("New York", "Los Angeles"), names());
        Activity chooser = openChooser(main);
        // A hot-list city already saved shows as selected, and one not saved does not.
        assertTrue(find(chooser, "Los Angeles").isSelected());
        assertFalse(find(chooser, "Chicago").isSelected());
    }

    @Test
    public void mapPointAddsTheNearestCity() {
        Activity chooser = openChooser(mainScreen());
        chooser.findViewById(R.id.tv_map).performClick();
        ChoosePointMapActivity map = (ChoosePointMapActivity) AppHost.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Gives the map screen simulated time before its camera is moved.
        AppHost.runClock(4000);
        map.getGoogleMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(51.3, -0.4), 10));
        View surface = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // A small drag makes the new position come from a touch on the map's view, and 3 s then
        // pass before Add is pressed.
        drag(surface, 10, 10);
        AppHost.runClock(3000);
        map.findViewById(R.id.tv_add_btn).performClick();
        AppHost.runClockUntil(map::isFinishing);
        assertTrue(map.isFinishing());
        assertEquals(List.of("New York", "London"), names());
    }

    @Test
    public void editorChangesPersistAcrossRestart() {
        Activity main = mainScreen();
        addCities("Chicago", "Miami");
        AddWeatherFragment editor = openEditor(main);
        editor.getBinding().editButton.performClick();
        AppHost.runClock(1000);
        RecyclerView list = editor.getBinding().recyclerView;
        // drag Miami (2) above Chicago (1)
        editor.getCityEditor().onMove(list, row(list, 2), row(list, 1));
        AppHost.runClock(1000);
        // delete New York (0)
        row(list, 0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.runClock(1000);
        // Chicago (now 1) becomes the default
        row(list, 1).itemView.findViewById(R.id.iv_default).performClick();
        AppHost.runClock(500);
        click(null, "OK");
        AppHost.runClock(500);
        editor.getBinding().confirmButton.performClick();
        AppHost.runClock(2000);

        // Clearing the loaded flag makes the next read go through loading again, as after a
        // restart.
        WeatherUtil.INSTANCE.setTitlesLoaded(false);
        AddWeatherFragment restarted = openEditor(main);
        // Order trace: New York, Chicago, Miami; moving 2 to 1 gives New York, Miami, Chicago;
        // deleting 0 gives Miami, Chicago. Chicago at row 1 was made default.
        assertEquals(List.of("Miami", "Chicago"), names());
        assertTrue(WeatherUtil.INSTANCE.getNodes().get(1).isDefault());
        assertFalse(WeatherUtil.INSTANCE.getNodes().get(0).isDefault());
        // the last city is never deleted
        addCities();
        restarted.getBinding().editButton.performClick();
        AppHost.runClock(500);
        RecyclerView again = restarted.getBinding().recyclerView;
        row(again, 0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.runClock(500);
        // The list has two cities: the first delete leaves one, and the second is refused with the
        // min_one_city toast.
        row(again, 0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.runClock(500);
        assertEquals(1, again.getAdapter().getItemCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.min_one_city), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorListKeepsTheDraggedOrderAfterADelete() {
        Activity main = mainScreen();
        addCities("Chicago", "Miami");
        AddWeatherFragment editor = openEditor(main);
        editor.getBinding().editButton.performClick();
        AppHost.runClock(1000);
        RecyclerView list = editor.getBinding().recyclerView;
        // New York, Chicago, Miami becomes New York, Miami, Chicago; deleting row 0 then leaves
        // Miami, Chicago.
        editor.getCityEditor().onMove(list, row(list, 2), row(list, 1));
        AppHost.runClock(1000);
        row(list, 0).itemView.findViewById(R.id.iv_delete).performClick();
        AppHost.runClock(1000);
        // Moving row 1 to 0 gives Chicago, Miami, which both the adapter and the saved list must
        // keep after confirm.
        editor.getCityEditor().onMove(list, row(list, 1), row(list, 0));
        AppHost.runClock(1000);
        editor.getBinding().confirmButton.performClick();
        AppHost.runClock(2000);
        List<String> shown = new ArrayList<>();
        for (Object item : editor.getCityAdapter().getData()) shown.add(((AddWeatherBean) item).getTitle());
        assertEquals(List.of("Chicago", "Miami"), shown);
        assertEquals(List.of("Chicago", "Miami"), names());
    }

    @Test
    public void tenthCityIsRefused() {
        Activity main = mainScreen();
        // New York plus these eight makes nine saved cities, so the chooser must refuse the tenth.
        addCities("Houston", "Barcelona", "London", "Miami", "Chicago", "Paris", "Tokyo", "Sydney");
        assertEquals(9, names().size());
        Activity chooser = openChooser(main);
        click(chooser, "Los Angeles");
        AppHost.runClockUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.add_city_limit_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(9, names().size());
    }

    /** From the launcher through the first-run city pick (New York) to the main screen. */
    private static Activity mainScreen() {
        Activity guide = AppHost.launch();
        click(guide, "New York");
        Activity main = AppHost.follow(guide);
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        return main;
    }

    private static Activity openChooser(Activity main) {
        main.findViewById(R.id.iv_add_city).performClick();
        Activity chooser = AppHost.follow(main);
        assertTrue(chooser.getClass().getName(), chooser instanceof ChooseCityActivity);
        return chooser;
    }

    /** The saved-cities list, opened as the drawer opens it. */
    private static AddWeatherFragment openEditor(Activity main) {
        ChooseCityActivity chooser = (ChooseCityActivity) AppHost.start(new Intent(main, ChooseCityActivity.class));
        // Gives the chooser time to attach its fragment to fl_fragment before the lookup.
        AppHost.runClock(2000);
        return (AddWeatherFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.fl_fragment);
    }

    /** Saves more cities through the app's own add (as a pick in the chooser does). */
    private static void addCities(String... names) {
        for (String name : names) {
            // Coordinates 0,0 with the name in several fields; names() reads it back through the
            // provider.
            WeatherUtil.addCityEntity(new com.lorvavel.vitiaz.weather.bean.WeatherCityBean(name, name, 0, 0, name, "", "", ""));
        }
        AppHost.runClock(500);
    }

    private static List<String> names() {
        // The loaded flag is cleared before every read, as at a restart.
        WeatherUtil.INSTANCE.setTitlesLoaded(false);
        List<String> names = new ArrayList<>();
        for (HomeTitleLocationBean bean : WeatherUtil.INSTANCE.getAllTitlesInner()) {
            names.add(bean.getProvider().name());
        }
        return names;
    }

    private static void deliver(Activity parent, Activity child) {
        // receiveResult finds the request code by matching this intent against those the parent
        // started for result, so its component must be the child's class.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static void drag(View view, float dx, float dy) {
        // All three events share down time t and start at (100,100). The move lands halfway at
        // t+50 and the up at the full offset at t+100, so (10,10) ends at (110,110).
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100 + dx / 2, 100 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
    }

    /** The row's holder, the list laid out tall enough to hold every row. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Measured at exactly 1080×6000 so every row is laid out; findViewHolderForAdapterPosition
        // returns null for rows without a laid-out holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static TextView find(Activity activity, String text) {
        // With a null activity the search runs in the latest dialog's window.
        TextView found = find(activity != null ? activity.getWindow().getDecorView()
                : org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, found != null);
        return found;
    }

    private static TextView find(View view, String text) {
        // Hidden views and their subtrees are skipped, so only shown text matches; the search is
        // depth-first and returns the first match in child order.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text as a finger does: the nearest clickable view around it takes the tap. */
    private static void click(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs until a view has a click listener or the parent is no longer a View; in the
        // latter case the topmost view gets the tap.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Gives the tap's effects 300 ms of simulated time before the caller continues.
        AppHost.runClock(300);
    }
}
