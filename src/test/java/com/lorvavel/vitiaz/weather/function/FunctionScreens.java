package com.lorvavel.vitiaz.weather.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.lorvavel.vitiaz.weather.bean.WeatherCityBean;
import com.lorvavel.vitiaz.weather.main.MainActivity;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import host.AppHost;

/** A saved city (New York) and the main screen showing it, for the function screens' tests. */
public final class FunctionScreens {
    public static final String CITY = "New York";

    private FunctionScreens() {
    }

    /** Saves the city as the guide's pick does, then opens the main screen and lets it settle. */
    public static Activity main() {
        WeatherUtil.INSTANCE.addCityEntity(new WeatherCityBean("", CITY, -74.006, 40.7128, "", "US", "", ""));
        return AppHost.follow(AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)));
    }

    /** Taps the card with this id on the main screen and follows what it opens. */
    public static Activity openCard(Activity main, int cardId) {
        View card = main.findViewById(cardId);
        ((ViewGroup) card).getChildAt(0).performClick();
        return AppHost.follow(main);
    }

    /** Presses back and tells whether the screen closed without starting another one. */
    public static boolean backReturns(Activity screen) {
        screen.onBackPressed();
        return AppHost.follow(screen) == screen && screen.isFinishing();
    }
}
