/*
 * Opens the wind screen from the main screen's wind card and compares its view model with what is
 * drawn. There must be at most three day rows and a 25-point wave line whose last point is the
 * day's last hourly speed capped at 16, and back must return. The second test checks that the
 * speed label ends with the direction named in the summary, and that dragging to the line's start
 * shows the same reading.
 */
package com.lorvavel.vitiaz.weather.function.wind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;

import host.AppHost;
import host.HostRunner;

@RunWith(HostRunner.class)
public class WindWeatherActivityTest {
    @Test
    public void windCardOpensTheCitysDayCurveAndBackReturns() {
        WindWeatherActivity wind = (WindWeatherActivity) FunctionScreens.openCard(FunctionScreens.main(), R.id.wind_view);
        WindDayBean day = wind.getViewModel().getDayList().getValue().get(0);
        // Rows are min(3, days): five days give 3 rows, two days give 2.
        assertEquals(Math.min(3, wind.getViewModel().getDayList().getValue().size()), wind.getDayAdapter().getItemCount());
        assertEquals(25, wind.getViewModel().getWaveLine().getValue().values.size());
        // The last point is capped: a final hour of 20 is expected as 16, while 9.5 stays 9.5,
        // within 0.01.
        assertEquals(Math.min(16f, (float) day.getHourInfoList().get(day.getHourInfoList().size() - 1).windSpeed),
                wind.getViewModel().getWaveLine().getValue().values.get(24), 0.01f);
        assertTrue(FunctionScreens.backReturns(wind));
    }

    @Test
    public void daySummaryAndDragOverThePaddedStartShowTheDaysFirstHour() {
        WindWeatherActivity wind = (WindWeatherActivity) FunctionScreens.openCard(FunctionScreens.main(), R.id.wind_view);
        String first = wind.getBinding().tvWindSpeed.getText().toString();
        String summary = wind.getBinding().tvDailySummary.getText().toString();
        // The group takes the word between the comma and the period after "Wind", e.g. "Wind
        // light, NE." gives "NE".
        java.util.regex.Matcher direction = java.util.regex.Pattern.compile("Wind [^,]*, (\\w+)\\.").matcher(summary);
        assertTrue(summary, direction.find());
        assertTrue(first + " / " + summary, first.endsWith(direction.group(1)));

        // Position 0 is the curve's leftmost point; the clock run lets the label update.
        wind.getBinding().windWaveLine.touchListener.onPositionChanged(0f);
        AppHost.runClock(100);
        // The whole label must split into a number and a digit-free tail, e.g. "12.5 km/h NE"
        // gives "12.5" and " km/h NE". The first label must start and end with those same parts.
        java.util.regex.Matcher dragged = java.util.regex.Pattern.compile("([\\d.]+)(\\D+)")
                .matcher(wind.getBinding().tvWindSpeed.getText().toString());
        assertTrue(dragged.matches());
        assertTrue(first, first.startsWith(dragged.group(1)) && first.endsWith(dragged.group(2)));
    }
}
