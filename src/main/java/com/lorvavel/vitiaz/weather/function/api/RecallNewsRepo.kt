package com.lorvavel.vitiaz.weather.function.api

import com.lorvavel.vitiaz.weather.App
import kotlin.reflect.c0

object RecallNewsRepo {

    /**
     * Built on first access, so the App context must be ready by then.
     */
    val newsApi by lazy {
      App.getContext().c0()
            .create(NewsApi::class.java)
    }
}
