/*
 * Carries the answers for an outfit request through a Parcel. writeToParcel writes the 13 fields
 * in constructor order, and ParcelCreator reads them back in that same order into the constructor.
 * Any field that is added, removed or reordered must therefore change in both places together.
 */
package com.lorvavel.vitiaz.weather.function.ai

import android.os.Parcel
import android.os.Parcelable

class OutfitRequest(
    var city: String = "",
    var weather: String = "",
    var age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var temperature: Int = 0,
    var windSpeed: Float = 0f,
    var windDirection: String = "",
    var gender: String = "",
    var activity: String = "",
    var style: String = "",
    var feature: String = "",
    var hopes: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(weather)
        out.writeInt(age)
        out.writeInt(height)
        out.writeInt(weight)
        out.writeInt(temperature)
        out.writeFloat(windSpeed)
        out.writeString(windDirection)
        out.writeString(gender)
        out.writeString(activity)
        out.writeString(style)
        out.writeString(feature)
        out.writeString(hopes)
    }

    class ParcelCreator : Parcelable.Creator<OutfitRequest> {
        /**
         * Each string was written from a non-null property, so !! holds for parcels this class
         * wrote; a parcel holding a null string throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OutfitRequest {
            return OutfitRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OutfitRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutfitRequest> = ParcelCreator()
    }


    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
