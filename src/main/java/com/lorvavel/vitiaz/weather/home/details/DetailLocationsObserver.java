/*
 * Rebuilds the details pager from each new city list. It refills the adapter, shows the indicator
 * only for two or more cities, moves to the selected page and updates the owner's location. It
 * shows the offline notice for an empty list with no connection.
 */
package com.lorvavel.vitiaz.weather.home.details;

import androidx.lifecycle.Observer;

import app.binding.AbstractMainPagerBinding;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.home.HomeViewModel;
import network.FailureUtilsKt;

import java.util.List;

public final class DetailLocationsObserver implements Observer<List<HomeTitleLocationBean>> {

    public final DetailsHostFragment owner;

    public DetailLocationsObserver(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onChanged(List<HomeTitleLocationBean> list) {
        // A null list is ignored entirely, so the pager keeps its old pages. No placeholder page
        // is added here, unlike the home screen.
        if (list != null) {
            this.owner.locationCount = list.size();
            DetailPagerAdapter pagerAdapter = this.owner.pagerAdapter;
            // notifying is true only for notifyDataSetChanged, so getItemPosition returns
            // POSITION_NONE and every page is recreated.
            pagerAdapter.notifying = true;
            pagerAdapter.items.clear();
            pagerAdapter.items.addAll(list);
            pagerAdapter.notifyDataSetChanged();
            pagerAdapter.notifying = false;
            if (this.owner.locationCount <= 1) {
                ((AbstractMainPagerBinding) this.owner.binding).headerBinding.indicator.setVisibility(4);
            } else {
                ((AbstractMainPagerBinding) this.owner.binding).headerBinding.indicator.setVisibility(0);
            }
            ((AbstractMainPagerBinding) this.owner.binding).headerBinding.indicator.refresh();
            int selectedIndex = ((HomeViewModel) this.owner.viewModel).selectedIndex;
            // When the pager already shows selectedIndex, nothing is reloaded here.
            if (((AbstractMainPagerBinding) this.owner.binding).viewPager.getCurrentItem() != selectedIndex) {
                ((AbstractMainPagerBinding) this.owner.binding).viewPager.setCurrentItem(selectedIndex);
            }
            // getLocation returns null for an out-of-range index, for example an empty list with
            // selectedIndex 0, and that null goes to updateLocation.
            HomeTitleLocationBean currentLocation = this.owner.pagerAdapter.getLocation(selectedIndex);
            DetailsHostFragment.updateLocation(this.owner, currentLocation);
            if (list.isEmpty() && !FailureUtilsKt.isConnected(this.owner.getActivity())) {
                ((AbstractMainPagerBinding) this.owner.binding).networkStateView.showNotNetwork();
            } else {
                ((AbstractMainPagerBinding) this.owner.binding).networkStateView.setVisibility(8);
            }
        }
    }
}
