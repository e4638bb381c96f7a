/*
 * Opens the hourly card and checks how its seventy-two hours are grouped by date, then checks the
 * twelve-hour label of midnight. The first test collects every hour's date from the adapter's
 * groups and compares the date count with the group count and the outer list's item count. The
 * second test stores the 12-hour setting before opening the screen, then scrolls to the second day
 * so its nested list is laid out and bound.
 */
package com.lorvavel.vitiaz.weather.function.hour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashSet;
import java.util.Set;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import ai.response.HourlyWeather;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;
import com.lorvavel.vitiaz.weather.util.WeatherSettings;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

import host.AppHost;
import prefs.multiprocess.MultiProcessPreferences;

import host.HostRunner;

@RunWith(HostRunner.class)
public class Hour72WeatherActivityTest {
    @Test
    public void hourCardOpensTheCitysHoursGroupedByDayAndBackReturns() {
        Hour72WeatherActivity hours = (Hour72WeatherActivity) FunctionScreens.openCard(FunctionScreens.main(), R.id.hour_view);
        int count = 0;
        Set<String> days = new LinkedHashSet<>();
        for (HourWeatherBean day : hours.getAdapter().getData()) {
            for (HourlyWeather hour : day.getHourInfoList()) {
                // The first ten characters of dataTime are its yyyy-MM-dd part, so hours of one
                // day share a key; the LinkedHashSet keeps them in order.
                days.add(hour.dataTime.substring(0, 10));
                count++;
            }
        }
        assertEquals(72, count);
        // One group per distinct date: no date is split across groups and none is merged.
        assertEquals(days.size(), hours.getAdapter().getData().size());
        // Seventy-two consecutive hours cover at least three dates: starting at 00:00 they fill
        // exactly three, and any later start reaches a fourth.
        assertTrue(days.size() >= 3);
        assertEquals(hours.getAdapter().getData().size(), hours.getBinding().recyclerView.getAdapter().getItemCount());
        assertTrue(FunctionScreens.backReturns(hours));
    }

    @Test
    public void twelveHourLabelsShowMidnightAsTwelveAm() {
        ((MultiProcessPreferences) WeatherSettings.settingConfig).new Editor().addInt("time_unit", 0).commit();
        Hour72WeatherActivity hours = (Hour72WeatherActivity) FunctionScreens.openCard(FunctionScreens.main(), R.id.hour_view);
        RecyclerView days = hours.getBinding().recyclerView;
        days.scrollToPosition(1);
        // Running the clock lets the scroll lay out the second row;
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        AppHost.runClock(500);
        RecyclerView secondDay = days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        // The second group starts at its date's first hour, 00:00, so its first child carries the
        // midnight label.
        TextView midnight = secondDay.getChildAt(0).findViewById(R.id.tv_time_hour);
        assertEquals("12am", midnight.getText().toString());
    }
}
