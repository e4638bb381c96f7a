/*
 * Lists the two temperature units the app offers, each tied to the string resource id that
 * getResId returns so its name can be shown.
 */
package com.lorvavel.vitiaz.weather.function.temperature;

import androidx.annotation.StringRes;

import com.lorvavel.vitiaz.R;

public enum TemperatureType {
    FAHRENHEIT(R.string.setting_item_temperature_unit_f), // 华氏度
    CENTIGRADE_DEGREE(R.string.setting_item_temperature_unit_c); // 摄氏度

    private final int resId;

    TemperatureType(@StringRes int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
