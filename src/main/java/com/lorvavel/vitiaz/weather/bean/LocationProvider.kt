/*
 * Adapts a WeatherGpsBean to HomeTitleProvider, naming the title after the entity and asking for
 * the location icon. It parcels by writing the entity's fields directly, and CREATOR rebuilds the
 * entity with WeatherGpsBean's parcelize creator.
 */
package com.lorvavel.vitiaz.weather.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class LocationProvider(val entity: WeatherGpsBean) : HomeTitleProvider {
    override fun name(): String {
        return entity.name
    }

    override fun isShowLocationIcon(): Boolean {
        // Of the three providers shown, only this GPS one returns true.
        return true
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        entity.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocationProvider> {
        override fun createFromParcel(parcel: Parcel): LocationProvider {
            return LocationProvider(parcelableCreator<WeatherGpsBean>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LocationProvider?> {
            return arrayOfNulls(size)
        }
    }
}
