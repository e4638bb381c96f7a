/*
 * Runnable that asks the home fragment for a location when its pager holds at most one page.
 */
package com.lorvavel.vitiaz.weather.home;

import com.lorvavel.vitiaz.weather.main.MainActivity;

import java.util.Objects;

public final class HomeCountCheckTask implements Runnable {

    public final WeatherHomeFragment fragment;

    public HomeCountCheckTask(WeatherHomeFragment weatherHomeFragment) {
        this.fragment = weatherHomeFragment;
    }

    @Override
    public final void run() {
        if (this.fragment.getActivity() instanceof MainActivity) {
            Objects.requireNonNull((MainActivity) this.fragment.getActivity());
        }
        // LocationListObserver always appends a placeholder page, so a count of 1 means no city is
        // saved. A null adapter skips the request.
        if (this.fragment.pagerAdapter != null && this.fragment.pagerAdapter.getCount() <= 1) {
            this.fragment.requestLocation();
        }
    }
}
