/*
 * Holds the full administrative breakdown of an area: its codes, the province, city and district
 * names with their codes, and the coordinates. writeToParcel emits eight strings and then two
 * doubles, and the companion CREATOR reads them back in that same order. equals and hashCode
 * compare and mix all ten fields.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcel
import android.os.Parcelable

data class WeatherCityAllInfoBean(
    var areaCode: String,
    val code: String,
    var province: String,
    val provinceCode: String,
    val city: String,
    val cityCode: String,
    val district: String,
    val districtCode: String,
    var lon: Double,
    var lat: Double
) : Parcelable {

    override fun hashCode(): Int {
        var result = areaCode.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + provinceCode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + cityCode.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + districtCode.hashCode()
        // Double.hashCode hashes the bit pattern, which agrees with the compareTo checks in
        // equals, so equal beans always give equal hashes.
        result = 31 * result + lon.hashCode()
        result = 31 * result + lat.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeatherCityAllInfoBean(areaCode=$areaCode, code=$code, province=$province, provinceCode=$provinceCode, city=$city, cityCode=$cityCode, district=$district, districtCode=$districtCode, lon=$lon, lat=$lat)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherCityAllInfoBean) return false

        if (areaCode != other.areaCode) return false
        if (code != other.code) return false
        if (province != other.province) return false
        if (provinceCode != other.provinceCode) return false
        if (city != other.city) return false
        if (cityCode != other.cityCode) return false
        if (district != other.district) return false
        if (districtCode != other.districtCode) return false
        // compareTo is used so that NaN coordinates count as equal and 0.0 differs from -0.0.
        if (lon.compareTo(other.lon) != 0) return false
        if (lat.compareTo(other.lat) != 0) return false

        return true
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaCode)
        parcel.writeString(code)
        parcel.writeString(province)
        parcel.writeString(provinceCode)
        parcel.writeString(city)
        parcel.writeString(cityCode)
        parcel.writeString(district)
        parcel.writeString(districtCode)
        parcel.writeDouble(lon)
        parcel.writeDouble(lat)
    }


    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android reads
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<WeatherCityAllInfoBean> {
        override fun createFromParcel(parcel: Parcel): WeatherCityAllInfoBean {
            // Each !! throws if a string slot was written as null; beans written by writeToParcel
            // above never are, since every string property is non-null.
            return WeatherCityAllInfoBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<WeatherCityAllInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
