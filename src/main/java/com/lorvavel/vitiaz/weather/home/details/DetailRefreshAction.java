package com.lorvavel.vitiaz.weather.home.details;

import functions.Callback;

/**
 * Callback for loadGpsInfoForViewModel. It refreshes the owner's content and returns null.
 */
public final class DetailRefreshAction implements Callback {

    public final DetailEventObserver listener;

    public DetailRefreshAction(DetailEventObserver detailEventObserver) {
        this.listener = detailEventObserver;
    }

    @Override
    public final Object invoke() {
        this.listener.owner.refreshContent();
        return null;
    }
}
