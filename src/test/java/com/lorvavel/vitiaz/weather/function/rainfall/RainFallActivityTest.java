/*
 * Checks the rain screen's headline totals in millimetres and inches, and that recreating the
 * screen keeps a single recommendation fragment. The totals helper opens the precipitation card
 * from a main screen, adds up each hourly rain value of the first two days, divides by the unit's
 * factor and compares the result with the formatted string resource. The unit listener runs before
 * each opening, so the new screen reads the chosen unit.
 */
package com.lorvavel.vitiaz.weather.function.rainfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import ai.response.HourlyWeather;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;
import com.lorvavel.vitiaz.weather.function.settings.UnitSettingsActivity;

import host.HostRunner;

@RunWith(HostRunner.class)
public class RainFallActivityTest {
    /**
     * The divisor turns millimetre sums into the shown unit: 1 for mm, 25.4 for inches, so 12.7 mm
     * of rain reads as 0.5.
     */
    private static String totals(Activity main, double divisor) {
        RainFallActivity rain = (RainFallActivity) FunctionScreens.openCard(main, R.id.precipitation_view);
        float[] sums = new float[2];
        for (int d = 0; d < 2; d++) {
            double total = 0;
            for (HourlyWeather hour : rain.getViewModel().getRainDays().get(d).getHourInfoList()) {
                total += hour.rain;
            }
            // The cast to float before String.valueOf matches the formatting the screen is
            // expected to use, so the strings compare exactly.
            sums[d] = (float) (total / divisor);
        }
        String shown = rain.getBinding().titleText.getText().toString();
        assertEquals(rain.getString(R.string.precipitation_daily_content, String.valueOf(sums[0]), String.valueOf(sums[1])), shown);
        assertTrue(FunctionScreens.backReturns(rain));
        return shown;
    }

    @Test
    public void rainCardShowsTheCitysTotalsInTheChosenUnitAndBackReturns() {
        Activity main = FunctionScreens.main();
        // The listener saves the unit at once; the card opened afterwards picks it up.
        new UnitSettingsActivity.PrecipitationUnitListener().onItemSelected(0, "mm");
        totals(main, 1);
        new UnitSettingsActivity.PrecipitationUnitListener().onItemSelected(1, "in");
        totals(main, 25.4);
    }

    @Test
    public void recreatedRainScreenKeepsOneRecommendationList() {
        RainFallActivity rain = (RainFallActivity) FunctionScreens.openCard(FunctionScreens.main(), R.id.precipitation_view);
        // A second screen is built from the opened one's intent, so it loads the same city's data.
        ActivityController<RainFallActivity> screen = Robolectric.buildActivity(RainFallActivity.class, rain.getIntent()).setup();
        screen.recreate();
        int lists = 0;
        for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the list's container count toward the total.
            if (f.getId() == R.id.fragment_container_view) lists++;
        }
        // After recreation the restored fragment must be the only one, with no second list stacked
        // on top of it.
        assertEquals(1, lists);
    }
}
