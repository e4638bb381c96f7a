package com.lorvavel.vitiaz.weather.function.city;

import androidx.lifecycle.MutableLiveData;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

public final class ChoosePointViewModel extends com.lorvavel.vitiaz.weather.common.base.LocationViewModel {
    /**
     * Starts empty; observers receive nothing until a location is set.
     */
    public final MutableLiveData<HomeTitleLocationBean> locationLiveData = new MutableLiveData<>();
    /** requestLocation's failures (errorLiveData), under the name the map picker observes. */
    public final MutableLiveData<LocationError> pointLiveData = getErrorLiveData();
    /** requestLocation's results (locationInfoLiveData), under the name the map picker observes. */
    public final MutableLiveData<LocationInfo> stateLiveData = getLocationInfoLiveData();
}
