/*
 * Adapts a WeatherCityBean to HomeTitleProvider, taking the title from the bean's name and never
 * asking for the location icon. Parceling writes only the bean's own fields, and CREATOR reads
 * them back through the parcelize-generated creator of WeatherCityBean, so both sides must stay in
 * step.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class CityProvider(val bean: WeatherCityBean) : HomeTitleProvider {


    override fun name(): String {
        return bean.name
    }

    override fun isShowLocationIcon(): Boolean {
        return false
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bean.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CityProvider> {
        override fun createFromParcel(parcel: Parcel): CityProvider {
            return CityProvider(parcelableCreator<WeatherCityBean>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CityProvider?> {
            return arrayOfNulls(size)
        }
    }
}
