/*
 * Follows a recommendation from the main screen's daily card to the screen it names. The test taps
 * the detail screen's button and checks that the detail screen finishes and that the loading
 * screen starts next. It then starts the loading intent and follows it to the next screen. That
 * screen must be the one SCREENS maps to the intent's "function" extra, and it must carry the
 * from-recommend flag.
 */
package com.lorvavel.vitiaz.weather.function.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.common.base.Function;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;
import com.lorvavel.vitiaz.weather.function.ai.AIOutfitPlannerActivity;
import com.lorvavel.vitiaz.weather.function.detail.DetailWeatherActivity;
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity;
import com.lorvavel.vitiaz.weather.function.rainfall.RainFallActivity;
import com.lorvavel.vitiaz.weather.function.wind.WindWeatherActivity;
import com.lorvavel.vitiaz.weather.function.recallload.RecallLoadingActivity;

import host.AppHost;
import host.HostRunner;

@RunWith(HostRunner.class)
public class RecommendFragmentTest {
    /**
     * Maps each Function the loading intent may carry to the activity it should end on. A Function
     * outside these five makes SCREENS.get return null, so the class check on the final screen
     * fails.
     */
    private static final Map<Function, Class<?>> SCREENS = Map.of(
            Function.WEATHER_FIFTEENTH, DetailWeatherActivity.class,
            Function.WEATHER_HOUR, Hour72WeatherActivity.class,
            Function.WEATHER_PRECIPITATION, RainFallActivity.class,
            Function.WEATHER_WIND, WindWeatherActivity.class,
            Function.WEATHER_AI, AIOutfitPlannerActivity.class);

    @Test
    public void recommendationOpensTheLoadingScreenThenItsScreen() {
        Activity detail = FunctionScreens.openCard(FunctionScreens.main(), R.id.daily_view);
        detail.findViewById(R.id.tv_btn).performClick();
        assertTrue(detail.isFinishing());
        // The queue of started activities is read right after the tap, so the first intent in it
        // must be the one the button started.
        Intent loading = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecallLoadingActivity.class.getName(), loading.getComponent().getClassName());
        Activity screen = AppHost.follow(AppHost.start(loading));
        // The expected screen comes from what the loading intent carried, so the test holds for
        // whichever recommendation was picked, as long as it is not the fifteen-day one the tap
        // came from.
        Function function = (Function) loading.getSerializableExtra("function");
        assertNotEquals(Function.WEATHER_FIFTEENTH, function);
        assertEquals(SCREENS.get(function), screen.getClass());
        // The default is false, so a screen started without the extra fails here.
        assertTrue(screen.getIntent().getBooleanExtra("key_is_from_recommend", false));
    }
}
