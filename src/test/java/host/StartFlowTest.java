package host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.function.splash.GuideCityLoadingActivity;
import com.lorvavel.vitiaz.weather.function.splash.GuideSelectCityActivity;
import com.lorvavel.vitiaz.weather.function.splash.SplashActivity;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 7, the start: from the launcher through the splash to the city guide or the main screen.
 * The app's classes (and WeatherUtil's loaded city list) live on from test to test in one
 * sandbox, so the steps run in their order: the city is saved only in the last two. The graphics
 * mode of the start command gives the booted app a sandbox of its own, apart from the unit tests
 * (App's start-up fixes statics such as NewsRepo's service to this run's stand-in server).
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartFlowTest {
    private static Activity launcherActivity() {
        Context context = RuntimeEnvironment.getApplication();
        return AppHost.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void a_freshAppShowsSplashThenCityGuideWithStandInCities() {
        Activity splash = launcherActivity();
        assertTrue(splash instanceof SplashActivity);

        Activity guide = AppHost.follow(splash);

        assertTrue(guide.getClass().getName(), guide instanceof GuideSelectCityActivity);
        assertTrue(AppHost.visibleTexts(guide).contains("New York"));
    }

    @Test
    public void b_pickingACityLeadsThroughCityLoadingToMain() {
        Activity guide = AppHost.launch();
        RecyclerView cities = guide.findViewById(R.id.recycler_view);

        cities.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuideCityLoadingActivity.class.getName(), next.getComponent().getClassName());
        Activity main = AppHost.follow(AppHost.start(next));
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        assertTrue(AppHost.visibleTexts(main).contains("New York"));
    }

    @Test
    public void c_secondStartWithSavedCityGoesFromSplashToMain() {
        WeatherUtil.INSTANCE.addCityEntity(new WeatherCityBean("", "Chicago", -87.6298, 41.8781, "", "US", "", ""));
        ShadowLooper.idleMainLooper();
        Activity splash = launcherActivity();
        assertTrue(splash instanceof SplashActivity);

        Activity next = AppHost.follow(splash);

        assertTrue(next.getClass().getName(), next instanceof MainActivity);
    }
}
