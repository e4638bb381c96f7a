/*
 * Runnable that publishes a copy of the given city list to the view model's locationsLiveData.
 */
package com.lorvavel.vitiaz.weather.home;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;

import java.util.ArrayList;
import java.util.List;

public final class SetLocationsTask implements Runnable {

    public final HomeViewModel viewModel;

    public final List<HomeTitleLocationBean> locations;

    public SetLocationsTask(HomeViewModel homeViewModel, List<HomeTitleLocationBean> list) {
        this.viewModel = homeViewModel;
        this.locations = list;
    }

    @Override
    public final void run() {
        List<HomeTitleLocationBean> arrayList = new ArrayList<>();
        arrayList.addAll(this.locations);
        // setValue must run on the main thread. A fresh list is published, so later changes to the
        // passed list do not alter the stored value.
        this.viewModel.locationsLiveData.setValue(arrayList);
    }
}
