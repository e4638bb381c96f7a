package com.lorvavel.vitiaz.weather.home.widget

import ai.response.Record

/** A tapped day and its position. */
typealias ItemClickCallback = (Record, Int) -> Unit
