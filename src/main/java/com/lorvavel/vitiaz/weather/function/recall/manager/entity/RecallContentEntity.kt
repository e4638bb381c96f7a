/*
 * Carries one content record across a Parcel, writing fields in declaration order and reading them
 * back in the same order in the parcel constructor. Strings and string lists use the Parcel
 * helpers, and the integer mode list is written as a count followed by each value. Only iconUrl
 * and extra may come back null; every other string or list is forced non-null with !!.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

data class RecallContentEntity(
    val contentId: String,
    var title: String,
    val content: String,
    val positive: String,
    val negative: String,
    val iconUrl: String?,
    val notificationTemplate: List<String>,
    val dialogTemplate: List<String>,
    val mode: List<Int>,
    val action: String,
    val language: String,
    val regexScene: String,
    val extra: Parcelable?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        ArrayList<Int>().run {
            // Reads the count written by writeInt(mode.size); for example, [2, 5] is stored as 2,
            // 2, 5, so this reads 2 and then two values.
            val count = parcel.readInt()
            repeat(count) {
                add(parcel.readInt())
            }
            this
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(RecallContentEntity::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentId)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(positive)
        parcel.writeString(negative)
        parcel.writeString(iconUrl)
        parcel.writeStringList(notificationTemplate)
        parcel.writeStringList(dialogTemplate)
        parcel.writeInt(mode.size)
        mode.forEach {
            parcel.writeInt(it)
        }
        parcel.writeString(action)
        parcel.writeString(language)
        parcel.writeString(regexScene)
        parcel.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallContentEntity> {
        override fun createFromParcel(parcel: Parcel): RecallContentEntity {
            return RecallContentEntity(parcel)
        }

        override fun newArray(size: Int): Array<RecallContentEntity?> {
            return arrayOfNulls(size)
        }
    }

}
