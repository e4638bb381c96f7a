/*
 * Stores the chosen temperature unit, by enum name, under "key_current" in the
 * "setting_temperature" preferences, which are the same file and key that loadCurrentTemperature
 * reads back.
 */
package com.lorvavel.vitiaz.weather.function.settings

import android.content.Context
import com.lorvavel.vitiaz.weather.function.temperature.TemperatureManager
import com.lorvavel.vitiaz.weather.function.temperature.TemperatureType

fun saveCurrentTemperature(context: Context, temperatureType: TemperatureType) {
    // Makes sure the shared temperature manager is initialised
    TemperatureManager.sInstance
    val sharedPreferences =
        context.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
    // apply() updates the in-memory preferences at once and writes to disk in the background, so a
    // following load sees the new value.
    sharedPreferences.edit()
        .putString(
            "key_current",
            if (TemperatureType.FAHRENHEIT === temperatureType) {
                TemperatureType.FAHRENHEIT.name
            } else {
                TemperatureType.CENTIGRADE_DEGREE.name
            }
        )
        .apply()
}
