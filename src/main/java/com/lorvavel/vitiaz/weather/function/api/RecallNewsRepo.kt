/*
 * Holds one NewsApi client, created on first use from App's network configuration.
 */
package com.lorvavel.vitiaz.weather.function.api

import com.lorvavel.vitiaz.weather.App
import kotlin.reflect.SharedHelpers

object RecallNewsRepo {

    val newsApi by lazy {
      SharedHelpers.c0(App.getNetworkConfig())
            .create(NewsApi::class.java)
    }
}
