/*
 * Location-aware view model for managing cities. It exposes selected city names, the current
 * location, the list of GeoMessage cities, an editing flag and a selected count, each as LiveData.
 */
package com.lorvavel.vitiaz.weather.function.city;

import androidx.lifecycle.MutableLiveData;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

import java.util.List;
import java.util.Set;

import ai.response.GeoMessage;

public final class CityManageViewModel extends com.lorvavel.vitiaz.weather.common.base.LocationViewModel {
    public final MutableLiveData<Set<String>> selectedCitiesLiveData = new MutableLiveData<>();
    public final MutableLiveData<HomeTitleLocationBean> locationLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<GeoMessage>> cityListLiveData = new MutableLiveData<>();
    /**
     * The only stream given a start value, so observers read false rather than null before editing
     * is first toggled.
     */
    public final MutableLiveData<Boolean> editingLiveData = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Integer> selectedCountLiveData = new MutableLiveData<>();
}
