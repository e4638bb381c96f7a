package com.lorvavel.vitiaz.weather.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 景点天气信息
 */
@Parcelize
data class WeatherScenicBean(
    val areaCode : String = "",
    var idCode : String = "",
    var name       : String,
    val lon        : Double,
    val lat        : Double
) : Parcelable
