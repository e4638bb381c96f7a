/*
 * Location view model that holds the home pages' city list and the selected page index.
 */
package com.lorvavel.vitiaz.weather.home;

import androidx.lifecycle.MutableLiveData;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.common.base.LocationViewModel;
import com.lorvavel.vitiaz.weather.util.ThreadUtil;

import java.util.List;

public final class HomeViewModel extends LocationViewModel {
    /**
     * LocationListObserver and DetailLocationsObserver rebuild their pagers whenever a list is
     * published here.
     */
    public final MutableLiveData<List<HomeTitleLocationBean>> locationsLiveData = new MutableLiveData<>();
    /**
     * Page the observers move the pager to after each list update; 0 is the first city.
     */
    public int selectedIndex = 0;

    /**
     * Hands a runnable built from this view model to ThreadUtil.executeOnIo.
     */
    public final void loadLocations() {
        ThreadUtil.executeOnIo(new androidx.core.view.i_2(this, 3));
    }
}
