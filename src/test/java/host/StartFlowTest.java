/*
 * Drives the app's start under HostRunner through AppHost. Activities are not started
 * automatically here. Each step reads the next started intent from the application shadow and
 * builds it, either directly with AppHost.start or inside AppHost.follow, which also advances the
 * main looper's clock. Each test checks the class and visible texts of the screen where the flow
 * settles. The fresh-app tests come first; c_ then adds a city directly before launching again.
 */
package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.function.recall.result.RecallResultAnimTextView;
import com.lorvavel.vitiaz.weather.function.web.CommonWebActivity;
import com.lorvavel.vitiaz.weather.function.splash.GuideCityLoadingActivity;
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity;
import com.lorvavel.vitiaz.weather.function.splash.PrivacyPolicyActivity;
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: from the launcher through the consent screen (a fresh app) and the splash to
 * the city guide or the main screen.
 * The app's classes (and WeatherUtil's loaded city list) live on from test to test in one
 * sandbox, so the steps run in their order: the city is saved only in the last two. The graphics
 * mode of the start command gives the booted app a sandbox of its own, apart from the unit tests
 * (App's start-up fixes statics such as NewsRepo's service to this run's stand-in server).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFlowTest {
    @Test
    public void a_freshAppShowsConsentThenSplashThenCityGuideWithStandInCities() {
        // launcherActivity only builds the activity from the launch intent; reaching the consent
        // screen needs follow to run the clock.
        Activity splash = AppHost.launcherActivity();
        assertTrue(splash instanceof SplashActivity);
        Activity consent = AppHost.follow(splash);
        // The class name is the failure message, so a failure shows the screen where the flow
        // stopped.
        assertTrue(consent.getClass().getName(), consent instanceof PrivacyPolicyActivity);
        // The consent text must appear as one whole visible text: the splash_content string
        // formatted with the privacy_policy string.
        assertTrue(AppHost.visibleTexts(consent).contains(
                consent.getString(R.string.splash_content, consent.getString(R.string.privacy_policy))));
        View agree = consent.findViewById(R.id.but_action);
        assertFalse(agree.isEnabled());

        consent.findViewById(R.id.cb_check).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();
        Activity guide = AppHost.follow(consent);

        assertTrue(guide.getClass().getName(), guide instanceof GuideSelectCityActivity);
        assertTrue(AppHost.visibleTexts(guide).contains("New York"));
        // The "Use my location" button's sweep covers the laid-out button.
        RecallResultAnimTextView locate = guide.findViewById(R.id.tv_my_location);
        assertTrue(locate.getWidth() > 0);
        // The sweep drawable's bounds must equal the button's laid-out size from 0,0. The width
        // check before it keeps this from passing with an empty rectangle on an unmeasured view.
        assertEquals(new Rect(0, 0, locate.getWidth(), locate.getHeight()), locate.getAnimDrawable().getBounds());
        // A second launch after agreeing settles on the guide again, not on the consent screen.
        assertTrue(AppHost.follow(AppHost.launcherActivity()) instanceof GuideSelectCityActivity);
    }

    @Test
    public void a_splashLinksOpenTheirWebPageAndTheSplashGoesOnAfterBack() {
        AppHost.launch();
        int[][] linkAndTitle = {{R.id.tv_privacy_policy, R.string.privacy_policy}, {R.id.tv_terms_of_service, R.string.terms_of_service_title}};
        for (int[] link : linkAndTitle) {
            // A new SplashActivity is built for each link, so each link is tried from an untouched
            // splash.
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            splash.get().findViewById(link[0]).performClick();
            // Pausing the splash while the web page is on top, then resuming it after back, lets
            // follow check that the splash still goes on to the guide.
            splash.pause();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), opened.getComponent().getClassName());
            Activity web = AppHost.start(opened);
            // The web page shows its title on tv_back, and that title must be the link's own
            // string: privacy_policy or terms_of_service_title.
            assertEquals(web.getString(link[1]), ((TextView) web.findViewById(R.id.tv_back)).getText().toString());

            web.findViewById(R.id.tv_back).performClick();
            assertTrue(web.isFinishing());
            splash.resume();
            assertTrue(AppHost.follow(splash.get()) instanceof GuideSelectCityActivity);
        }
    }

    @Test
    public void b_pickingACityLeadsThroughCityLoadingToMain() {
        Activity guide = AppHost.launch();
        RecyclerView cities = guide.findViewById(R.id.recycler_view);

        cities.getChildAt(0).performClick();
        // Runs the main looper's pending tasks, so any work the click posted has run before the
        // next started intent is read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideCityLoadingActivity.class.getName(), next.getComponent().getClassName());
        // The loading page's own delays pass inside follow, which ends on MainActivity once no new
        // activity starts for the settle period.
        Activity main = AppHost.follow(AppHost.start(next));
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // The main screen must show "New York", the same name the guide listed in the first test.
        assertTrue(AppHost.visibleTexts(main).contains("New York"));
    }

    @Test
    public void c_secondStartWithSavedCityGoesFromSplashToMain() {
        // Adds Chicago straight into WeatherUtil, longitude then latitude (-87.6298, 41.8781). The
        // looper is then idled so anything the add posted has run before the launch.
        WeatherUtil.INSTANCE.addCityEntity(new WeatherCityBean("", "Chicago", -87.6298, 41.8781, "", "US", "", ""));
        ShadowLooper.idleMainLooper();
        Activity splash = AppHost.launcherActivity();
        assertTrue(splash instanceof SplashActivity);

        Activity next = AppHost.follow(splash);

        assertTrue(next.getClass().getName(), next instanceof MainActivity);
    }
}
