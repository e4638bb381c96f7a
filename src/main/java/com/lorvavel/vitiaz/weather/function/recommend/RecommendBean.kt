package com.lorvavel.vitiaz.weather.function.recommend

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.lorvavel.vitiaz.weather.common.base.Function

/**
 * One recommendation card: the function it leads to, plus resource ids for its icon, text and
 * button label.
 */
data class RecommendBean(
    val function: Function,
    @DrawableRes val icon: Int,
    @StringRes val content: Int,
    @StringRes val btn: Int,
)
