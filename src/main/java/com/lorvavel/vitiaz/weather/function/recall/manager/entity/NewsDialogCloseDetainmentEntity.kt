/*
 * Holds five text fields and an integer group number, and moves them across a Parcel by writing
 * each field in declaration order and reading them back in that same order. The read order in the
 * parcel constructor must match writeToParcel exactly, because Parcel reads are positional.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

data class NewsDialogCloseDetainmentEntity(
    val title: String,
    val positive: String,
    val subPositive: String,
    val negative: String,
    val style: String,
    val contentGroup: Int
) : Parcelable {
    /**
     * A null string read here throws NullPointerException through !!, so only non-null strings may
     * occupy these slots.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(positive)
        parcel.writeString(subPositive)
        parcel.writeString(negative)
        parcel.writeString(style)
        parcel.writeInt(contentGroup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsDialogCloseDetainmentEntity> {
        override fun createFromParcel(parcel: Parcel): NewsDialogCloseDetainmentEntity {
            return NewsDialogCloseDetainmentEntity(parcel)
        }

        override fun newArray(size: Int): Array<NewsDialogCloseDetainmentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
