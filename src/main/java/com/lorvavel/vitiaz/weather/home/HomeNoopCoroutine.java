/*
 * Two-argument Kotlin function that ignores both arguments and always returns null; one shared
 * INSTANCE serves every caller.
 */
package com.lorvavel.vitiaz.weather.home;

import kotlin.jvm.functions.Function2;

public final class HomeNoopCoroutine implements Function2<Object, Object, Object> {
    public static final HomeNoopCoroutine INSTANCE = new HomeNoopCoroutine();

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return null;
    }
}
