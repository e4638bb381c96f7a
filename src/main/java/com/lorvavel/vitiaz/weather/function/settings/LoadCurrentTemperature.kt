/*
 * Reads the saved temperature unit from the "setting_temperature" preferences and posts it to the
 * view model's temperatureType. Only FAHRENHEIT or CENTIGRADE_DEGREE is ever posted.
 */
package com.lorvavel.vitiaz.weather.function.settings

import android.content.Context
import com.lorvavel.vitiaz.weather.function.temperature.TemperatureManager
import com.lorvavel.vitiaz.weather.function.temperature.TemperatureType

fun loadCurrentTemperature(vm: SettingsViewModel, context: Context) {
    vm.temperatureType.postValue(run {
        // Makes sure the shared temperature manager is initialised
        TemperatureManager.sInstance
        val sharedPreferences =
            context.getSharedPreferences("setting_temperature", Context.MODE_PRIVATE)
        // A missing "key_current" defaults to FAHRENHEIT. Only an exact CENTIGRADE_DEGREE name
        // selects Celsius, and any other stored string also falls back to FAHRENHEIT.
        if (sharedPreferences.getString(
                "key_current",
                TemperatureType.FAHRENHEIT.name
            ) == TemperatureType.CENTIGRADE_DEGREE.name
        ) {
            TemperatureType.CENTIGRADE_DEGREE
        } else {
            TemperatureType.FAHRENHEIT
        }
    })
}
