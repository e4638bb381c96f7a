package com.lorvavel.vitiaz.weather.home;

import functions.SuspendFunction2;

/**
 * Shared suspend function that ignores both arguments and returns null.
 */
public final class HomeNoopCoroutine implements SuspendFunction2 {
    public static final HomeNoopCoroutine INSTANCE = new HomeNoopCoroutine();

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return null;
    }
}
