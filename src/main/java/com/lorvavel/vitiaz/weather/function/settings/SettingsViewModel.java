/*
 * ViewModel holding a LiveData of TemperatureType, which has no value until one is set or posted.
 */
package com.lorvavel.vitiaz.weather.function.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorvavel.vitiaz.weather.function.temperature.TemperatureType;

public final class SettingsViewModel extends ViewModel {

    public final MutableLiveData<TemperatureType> temperatureType;

    public SettingsViewModel() {
        new MutableLiveData<>();
        temperatureType = new MutableLiveData<>();
    }
}
