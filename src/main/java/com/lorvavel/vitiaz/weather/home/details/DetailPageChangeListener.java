/*
 * On each page selection it reports the index to WeatherUtil.dispatchChooseInHistory and updates
 * the owner's location from the adapter. Scroll callbacks are ignored.
 */
package com.lorvavel.vitiaz.weather.home.details;

import androidx.viewpager.widget.ViewPager;

import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

public final class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    public final DetailsHostFragment owner;

    public DetailPageChangeListener(DetailsHostFragment detailsHostFragment) {
        this.owner = detailsHostFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        WeatherUtil.INSTANCE.dispatchChooseInHistory(i);
        HomeTitleLocationBean currentLocation = this.owner.pagerAdapter.getLocation(i);
        // getLocation returns null outside 0 to count minus 1, and such an index leaves the
        // current location unchanged.
        if (currentLocation != null) {
            DetailsHostFragment.updateLocation(this.owner, currentLocation);
        }
    }
}
