/*
 * Location-aware view model with three LiveData streams: a location title bean, a set of city
 * strings and a loading flag. None has a value until one is set.
 */
package com.lorvavel.vitiaz.weather.function.city;

import androidx.lifecycle.MutableLiveData;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

import java.util.Set;

public final class ChooseCityActivityViewModel extends com.lorvavel.vitiaz.weather.common.base.LocationViewModel {
    public final MutableLiveData<HomeTitleLocationBean> locationLiveData = new MutableLiveData<>();
    public final MutableLiveData<Set<String>> citiesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
}
