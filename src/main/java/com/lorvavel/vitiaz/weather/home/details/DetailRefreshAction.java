/*
 * Callback that reaches the details host through its observer and calls refreshContent to reload
 * the pages, then returns Unit.
 */
package com.lorvavel.vitiaz.weather.home.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailRefreshAction implements Function0<Unit> {

    public final DetailEventObserver listener;

    public DetailRefreshAction(DetailEventObserver detailEventObserver) {
        this.listener = detailEventObserver;
    }

    @Override
    public final Unit invoke() {
        this.listener.owner.refreshContent();
        return Unit.INSTANCE;
    }
}
