/*
 * Pairs a text value with an integer time and carries both across a Parcel, writing the string and
 * then the int, and reading them back in that order.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

data class RecallAutomaticCleanEntity(
    val positive: String,
    val time: Int
) : Parcelable {
    /**
     * A null string in the parcel fails here with NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(positive)
        parcel.writeInt(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallAutomaticCleanEntity> {
        override fun createFromParcel(parcel: Parcel): RecallAutomaticCleanEntity {
            return RecallAutomaticCleanEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecallAutomaticCleanEntity?> {
            return arrayOfNulls(size)
        }
    }
}
