package com.lorvavel.vitiaz.weather.function.city;

import androidx.lifecycle.MutableLiveData;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

public final class CityLocationViewModel extends com.lorvavel.vitiaz.weather.common.base.LocationViewModel {
    /**
     * Starts empty; observers receive nothing until a location is set.
     */
    public final MutableLiveData<HomeTitleLocationBean> locationLiveData = new MutableLiveData<>();
}
