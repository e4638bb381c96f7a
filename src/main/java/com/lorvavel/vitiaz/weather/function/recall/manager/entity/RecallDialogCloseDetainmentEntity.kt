/*
 * Holds four text fields and an integer group, writing them to a Parcel in declaration order and
 * reading them back in the same order. It mirrors NewsDialogCloseDetainmentEntity without the
 * subPositive field, so the two parcel layouts are not interchangeable.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

data class RecallDialogCloseDetainmentEntity(
    val title: String,
    val positive: String,
    val negative: String,
    val style: String,
    val contentGroup: Int
) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a parcel with a different layout either
     * throws NullPointerException or shifts fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(positive)
        parcel.writeString(negative)
        parcel.writeString(style)
        parcel.writeInt(contentGroup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallDialogCloseDetainmentEntity> {
        override fun createFromParcel(parcel: Parcel): RecallDialogCloseDetainmentEntity {
            return RecallDialogCloseDetainmentEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecallDialogCloseDetainmentEntity?> {
            return arrayOfNulls(size)
        }
    }
}
