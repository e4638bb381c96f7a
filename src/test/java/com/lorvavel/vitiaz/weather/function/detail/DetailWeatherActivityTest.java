/*
 * Opens the main screen's daily card and checks that it lands on the detail screen for the
 * configured city, with fifteen day rows and the selected reference's name as the title, and that
 * back then returns.
 */
package com.lorvavel.vitiaz.weather.function.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.lorvavel.vitiaz.R;
import com.lorvavel.vitiaz.weather.function.FunctionScreens;

import host.HostRunner;

@RunWith(HostRunner.class)
public class DetailWeatherActivityTest {
    @Test
    public void daysCardOpensFifteenDaysOfTheCityAndBackReturns() {
        Activity screen = FunctionScreens.openCard(FunctionScreens.main(), R.id.daily_view);
        DetailWeatherActivity detail = (DetailWeatherActivity) screen;
        assertEquals(FunctionScreens.CITY, detail.getWeatherInfo().location.city);
        assertEquals(15, detail.getBinding().dailyView.getDaysAdapter().getItemCount());
        // The expected name is read at whatever index getSelectedIndex reports, so this check
        // holds for any starting selection.
        assertEquals(detail.getWeatherInfo().references[detail.getSelectedIndex()].name, detail.getBinding().tvReferenceName.getText().toString());
        assertTrue(FunctionScreens.backReturns(detail));
    }
}
