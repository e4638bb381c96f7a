/*
 * Carries a located place's coordinates, name and optional region names as a Parcelable value.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only the three trailing codes are mutable, each defaulting to an empty string.
 */
@Parcelize
data class WeatherGpsBean(
    val lon : Double,
    val lat : Double,
    val name : String,
    val province : String?,
    val city : String?,
    val district : String?,

    var countryCode: String? = "",
    var provinceCode:String? = "",
    var cityCode : String? = ""
) : Parcelable
