/*
 * Immutable holder for one news list entry, with every field defaulted.
 */
package com.lorvavel.vitiaz.weather.function.news

import app.message.Record

data class NewsItemInfo(
    val isHot: Boolean = false,
    val newsInfo: Record? = null,
    val newsType: Int = 0
)
