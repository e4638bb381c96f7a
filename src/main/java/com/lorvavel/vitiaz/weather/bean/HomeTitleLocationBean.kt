/*
 * Describes the place shown in the home title: its coordinates, its codes, a source tag, and the
 * HomeTitleProvider that supplies the name and the icon flag. Instances come from three factories,
 * one each for a saved city, a GPS fix and a scenic spot. Each factory sets the source tag that
 * isCity, isGps and isScenic later test. equals and hashCode cover all nine fields, and the bean
 * moves between components as a Parcelable whose write order the nested Creator mirrors.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcel
import android.os.Parcelable

data class HomeTitleLocationBean(
    var areaCode: String? = "",
    var idCode: String? = "",
    var lon: Double = 0.0,
    var lat: Double = 0.0,
    var source: String?,
    var provider: HomeTitleProvider,
    val province: String? = "",
    val city: String? = "",
    val district: String? = "",
) : Parcelable {

    companion object {

        private const val SOURCE_CITY = "city"
        private const val SOURCE_LOCATION = "location"
        private const val SOURCE_SCENIC = "scenic"

        @JvmField
        val CREATOR: Parcelable.Creator<HomeTitleLocationBean> = Creator()

        fun createCity(city: WeatherCityBean) = HomeTitleLocationBean(
            areaCode = city.areaCode,
            lon = city.lon,
            lat = city.lat,
            source = SOURCE_CITY,
            provider = CityProvider(city)
        )

        /**
         * A GPS entry carries no area or id code, so both keep their empty-string defaults;
         * province, city and district stay empty in all three factories.
         */
        fun createGps(entity: WeatherGpsBean) = HomeTitleLocationBean(
            lon = entity.lon,
            lat = entity.lat,
            source = SOURCE_LOCATION,
            provider = LocationProvider(entity)
        )

        fun createScenic(scenic: WeatherScenicBean) = HomeTitleLocationBean(
            idCode = scenic.idCode,
            provider = ScenicProvider(scenic),
            areaCode = scenic.areaCode,
            lon = scenic.lon,
            lat = scenic.lat,
            source = SOURCE_SCENIC
        )

    }


    override fun toString(): String {
        return "HomeTitleLocationBean(areaCode=$areaCode, idCode=$idCode, lon=$lon, lat=$lat, source=$source, provider=$provider, province=$province, city=$city, district=$district)"
    }

    fun isCity() = source == SOURCE_CITY
    fun isGps() = source == SOURCE_LOCATION
    fun isScenic() = source == SOURCE_SCENIC
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeTitleLocationBean) return false

        if (areaCode != other.areaCode) return false
        if (idCode != other.idCode) return false
        // Double.compareTo is used rather than ==, so NaN equals itself and 0.0 is told apart from
        // -0.0, which keeps equals in line with Double.hashCode below.
        if (lon.compareTo(other.lon) != 0) return false
        if (lat.compareTo(other.lat) != 0) return false
        if (source != other.source) return false
        if (provider != other.provider) return false
        if (province != other.province) return false
        if (city != other.city) return false
        if (district != other.district) return false

        return true
    }

    override fun hashCode(): Int {
        var result = areaCode?.hashCode() ?: 0
        result = 31 * result + (idCode?.hashCode() ?: 0)
        result = 31 * result + lon.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + provider.hashCode()
        result = 31 * result + (province?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (district?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(areaCode)
        parcel.writeString(idCode)
        parcel.writeDouble(lon)
        parcel.writeDouble(lat)
        parcel.writeString(source)
        // writeParcelable records the provider's class name before its fields, so readParcelable
        // can pick CityProvider, LocationProvider or ScenicProvider and call that class's CREATOR.
        parcel.writeParcelable(provider, flags)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
    }

    class Creator : Parcelable.Creator<HomeTitleLocationBean> {
        override fun createFromParcel(parcel: Parcel): HomeTitleLocationBean {
            // Arguments are read in exactly the order writeToParcel wrote them; the non-null
            // assertion on the provider throws if the parcel holds a null in that slot.
            return HomeTitleLocationBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readParcelable(HomeTitleLocationBean::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HomeTitleLocationBean?> {
            return arrayOfNulls(size)
        }
    }


}
