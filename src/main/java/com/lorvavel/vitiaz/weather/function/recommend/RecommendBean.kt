/*
 * Describes one recommendation card: the Function it leads to, plus drawable and string resource
 * ids for its icon, text and button.
 */
package com.lorvavel.vitiaz.weather.function.recommend

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.lorvavel.vitiaz.weather.common.base.Function

data class RecommendBean(
    @JvmField val function: Function,
    @JvmField @DrawableRes val icon: Int,
    @JvmField @StringRes val content: Int,
    @JvmField @StringRes val btn: Int,
)
