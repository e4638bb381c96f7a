/*
 * Starts CommSimplifyFunActivity with a target class name and follows it to the recall result
 * screen. That screen's first two cards must be the city's header and the hourly recommendation,
 * and the city's name must be on screen. Tapping the action must then lead to the hourly screen.
 */
package com.lorvavel.vitiaz.weather.function.simplify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.common.base.Function;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;
import com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity;
import com.lorvavel.vitiaz.weather.function.recall.result.WeatherRecallResultActivity;

import host.AppHost;
import host.HostRunner;
import weather.bean.WeatherHeaderWeatherBean;
import weather.bean.WeatherRecommendBigBean;

@RunWith(HostRunner.class)
public class CommSimplifyFunActivityTest {
    @Test
    public void targetOpensTheResultScreenWithTheCitysWeatherThenItsScreen() {
        // Opened only for what it sets up; its activity is not used, and the city checks compare
        // with FunctionScreens.CITY.
        FunctionScreens.main();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommSimplifyFunActivity.class)
                .putExtra("key_recall_target_activity", "com.lorvavel.vitiaz.weather.function.hour.Hour72WeatherActivity");
        Activity screen = AppHost.follow(AppHost.start(intent));
        WeatherRecallResultActivity result = (WeatherRecallResultActivity) screen;
        List<?> cards = result.getAdapter().getItems();
        // Cards are cast by position: index 0 must be a header and index 1 a recommendation, or a
        // ClassCastException fails the test.
        assertEquals(FunctionScreens.CITY, ((WeatherHeaderWeatherBean) cards.get(0)).getResponse().location.city);
        assertEquals(Function.WEATHER_HOUR, ((WeatherRecommendBigBean) cards.get(1)).getType());
        assertTrue(AppHost.visibleTexts(result).contains(FunctionScreens.CITY));
        result.findViewById(R.id.tv_action).performClick();
        assertEquals(Hour72WeatherActivity.class, AppHost.follow(result).getClass());
    }
}
