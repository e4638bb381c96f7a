/*
 * Reacts to a new pager page: it reports the index to WeatherUtil, keeps the last two background
 * bitmaps on the fragment and retitles the toolbar from that page's location. While the fragment's
 * animationPending flag is set, the background capture is skipped and both bitmaps stay as they
 * were.
 */
package com.lorvavel.vitiaz.weather.home;

import android.graphics.Bitmap;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.binding.BaseHomeBinding;
import com.lorvavel.vitiaz.weather.bean.HomeTitleLocationBean;
import com.lorvavel.vitiaz.weather.util.WeatherUtil;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    public final WeatherHomeFragment fragment;

    public HomePageChangeListener(WeatherHomeFragment fragment) {
        this.fragment = fragment;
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
        if (!this.fragment.animationPending) {
            // The old snapshot moves to previousBackground before the new one replaces
            // currentBackground, so the fragment holds the pair.
            this.fragment.previousBackground = this.fragment.currentBackground;
            // Snapshot the background view through its drawing cache
            View view = ((BaseHomeBinding) this.fragment.binding).backGroupView;
            view.clearFocus();
            view.setPressed(false);
            boolean willNotCacheDrawing = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            int backgroundColor = view.getDrawingCacheBackgroundColor();
            view.setDrawingCacheBackgroundColor(0);
            // A cache built with a non-zero background color is dropped, so the rebuild uses color
            // 0.
            if (backgroundColor != 0) {
                view.destroyDrawingCache();
            }
            view.buildDrawingCache();
            Bitmap drawingCache = view.getDrawingCache();
            Bitmap screenshot;
            if (drawingCache == null) {
                view.toString();
                new RuntimeException();
                screenshot = null;
            } else {
                // The bitmap is made from the cache before destroyDrawingCache frees it. The
                // view's two saved cache settings are then put back.
                screenshot = Bitmap.createBitmap(drawingCache);
                view.destroyDrawingCache();
                view.setWillNotCacheDrawing(willNotCacheDrawing);
                view.setDrawingCacheBackgroundColor(backgroundColor);
            }
            this.fragment.currentBackground = screenshot;
        }
        HomeTitleLocationBean currentLocation = this.fragment.pagerAdapter.getLocation(i);
        String city = currentLocation.getCity();
        WeatherHomeFragment.updateLocationTitle(this.fragment, currentLocation);
    }
}
