/*
 * Ends the refresh state of the content page's refreshLayout on every emitted value; the Boolean
 * itself, whether true, false or null, is never read.
 */
package com.lorvavel.vitiaz.weather.home;

import androidx.lifecycle.Observer;

import app.binding.AbstractHomeContentBinding;

public final class HomeRefreshObserver implements Observer<Boolean> {

    public final WeatherFragment fragment;

    public HomeRefreshObserver(WeatherFragment weatherFragment) {
        this.fragment = weatherFragment;
    }

    @Override
    public final void onChanged(Boolean bool) {
        ((AbstractHomeContentBinding) this.fragment.binding).refreshLayout.finishRefresh();
    }
}
