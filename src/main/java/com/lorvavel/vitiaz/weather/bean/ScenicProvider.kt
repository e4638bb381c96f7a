/*
 * Adapts a WeatherScenicBean to HomeTitleProvider, using the bean's name for the title and showing
 * no location icon. Its parcel holds just the bean's fields with no header of its own, so CREATOR
 * reads them straight back with WeatherScenicBean's parcelize creator.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class ScenicProvider(val bean: WeatherScenicBean) : HomeTitleProvider {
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

    companion object CREATOR : Parcelable.Creator<ScenicProvider> {
        override fun createFromParcel(parcel: Parcel): ScenicProvider {
            return ScenicProvider(parcelableCreator<WeatherScenicBean>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ScenicProvider?> {
            return arrayOfNulls(size)
        }
    }
}
