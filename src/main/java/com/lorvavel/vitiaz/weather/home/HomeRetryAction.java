package com.lorvavel.vitiaz.weather.home;

import functions.Callback;

/**
 * Callback passed to loadGpsInfoForViewModel. It runs the fragment's location request again and
 * returns null.
 */
public final class HomeRetryAction implements Callback {

    public final HomeEventObserver owner;

    public HomeRetryAction(HomeEventObserver homeEventObserver) {
        this.owner = homeEventObserver;
    }

    @Override
    public final Object invoke() {
        this.owner.fragment.performLocationRequest();
        return null;
    }
}
