/*
 * Holds a city's identifying codes and coordinates as a mutable value that can be passed between
 * Android components as a Parcelable.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The Parcelable code is generated from the constructor properties; the last three codes default
 * to an empty string but also accept null.
 */
@Parcelize
data class WeatherCityBean (var areaCode: String,
                            var name       : String,
                            var lon        : Double,
                            var lat        : Double,
                            var code       : String,
                            var countryCode: String? = "",
                            var provinceCode:String? = "",
                            var cityCode   : String? = ""
) : Parcelable
