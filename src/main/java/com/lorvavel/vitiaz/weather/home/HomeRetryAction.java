package com.lorvavel.vitiaz.weather.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback passed to loadGpsInfoForViewModel. It reloads the fragment's pages (refreshContent),
 * so the GPS city added to an empty list shows.
 */
public final class HomeRetryAction implements Function0<Unit> {

    public final HomeEventObserver owner;

    public HomeRetryAction(HomeEventObserver homeEventObserver) {
        this.owner = homeEventObserver;
    }

    @Override
    public final Unit invoke() {
        this.owner.fragment.refreshContent();
        return Unit.INSTANCE;
    }
}
