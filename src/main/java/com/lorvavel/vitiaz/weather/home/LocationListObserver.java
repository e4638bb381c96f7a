/*
 * Rebuilds the home pager whenever the city list changes. It appends an empty placeholder page,
 * refills the adapter and shows the page indicator only for two or more pages. It then moves to or
 * reloads the selected page, retitles the toolbar, and shows or hides the offline notice.
 */
package com.lorvavel.vitiaz.weather.home;

import androidx.lifecycle.Observer;

import app.binding.BaseHomeBinding;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import weather.home.adapter.WeatherPagerAdapter;
import network.FailureUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class LocationListObserver implements Observer<List<HomeTitleLocationBean>> {
    public final WeatherHomeFragment fragment;

    public LocationListObserver(WeatherHomeFragment weatherHomeFragment) {
        this.fragment = weatherHomeFragment;
    }

    @Override
    public final void onChanged(List<HomeTitleLocationBean> list) {
        // A null list is treated as empty, so the placeholder page is still added below.
        // A copy, so the placeholder stays out of the LiveData's own list.
        list = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Trailing placeholder page
        list.add(new HomeTitleLocationBean("", "", 0.0, 0.0, "", new EmptyHomeTitleProvider(), "", "", ""));
        // locateAttempts counts the placeholder too; for example, two saved cities give 3.
        this.fragment.locateAttempts = list.size();
        WeatherPagerAdapter pagerAdapter = this.fragment.pagerAdapter;
        // notifying is true only around notifyDataSetChanged, so the adapter can tell that one
        // pass apart from later queries.
        pagerAdapter.notifying = true;
        pagerAdapter.items.clear();
        pagerAdapter.items.addAll(list);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.notifying = false;
        // With only the placeholder (1 page) the indicator is INVISIBLE (4), so it keeps its
        // space; otherwise it is VISIBLE (0).
        if (this.fragment.locateAttempts <= 1) {
            ((BaseHomeBinding) this.fragment.binding).toolbarBinding.indicator.setVisibility(4);
        } else {
            ((BaseHomeBinding) this.fragment.binding).toolbarBinding.indicator.setVisibility(0);
        }
        ((BaseHomeBinding) this.fragment.binding).toolbarBinding.indicator.refresh();
        int selectedIndex = ((HomeViewModel) this.fragment.viewModel).selectedIndex;
        // A different page is reached through setCurrentItem. When the pager already sits on
        // selectedIndex, that page's WeatherFragment is told to loadCurrentCity directly, after
        // checking that the index is within the page count.
        if (((BaseHomeBinding) this.fragment.binding).viewPager.getCurrentItem() != selectedIndex) {
            ((BaseHomeBinding) this.fragment.binding).viewPager.setCurrentItem(selectedIndex);
        } else if (selectedIndex >= 0 && selectedIndex < this.fragment.pagerAdapter.getCount()
                && this.fragment.pagerAdapter.getFragment(selectedIndex) instanceof WeatherFragment) {
            ((WeatherFragment) this.fragment.pagerAdapter.getFragment(selectedIndex)).loadCurrentCity();
        }
        // The title follows selectedIndex, not getCurrentItem.
        HomeTitleLocationBean currentLocation = this.fragment.pagerAdapter.getLocation(selectedIndex);
        WeatherHomeFragment.updateLocationTitle(this.fragment, currentLocation);
        // The network error shows only when no city is saved (the placeholder alone) while offline. Otherwise the view is set
        // to 8, View.GONE.
        if (list.size() <= 1 && !FailureUtilsKt.isConnected(this.fragment.getActivity())) {
            ((BaseHomeBinding) this.fragment.binding).networkStateView.showNotNetwork();
        } else {
            ((BaseHomeBinding) this.fragment.binding).networkStateView.setVisibility(8);
        }
    }
}
