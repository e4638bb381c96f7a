package com.lorvavel.vitiaz.weather.home;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.binding.AbstractHomeContentBinding;

public final class HomeScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final WeatherFragment owner;

    public HomeScrollListener(WeatherFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Refresh is enabled only while scrollY is zero or negative, that is, at the very top of the
        // content.
        WeatherFragment page = owner;

        ((AbstractHomeContentBinding) page.binding).refreshLayout.setEnableRefresh(scrollY <= 0);
        // Stored first, so scrollOffset already equals scrollY when updateGradient is called.
        page.setScrollOffset(scrollY);
        page.updateGradient(v, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
