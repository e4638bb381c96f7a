/*
 * Bundles a Function value, a scene, a RecallContentEntity, an Intent and display settings, and
 * moves them across a Parcel. The enum is stored by name, the content entity is written inline
 * rather than as a nested Parcelable, and the other fields follow in declaration order, matched
 * one for one by the parcel constructor.
 */
package com.lorvavel.vitiaz.weather.function.recall.manager.entity

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.lorvavel.vitiaz.weather.common.base.Function
import ai.response.WeatherInfo

data class RecallData(
    val type: Function,
    val scene: String,
    val content: RecallContentEntity,
    var intent: Intent,
    @DrawableRes val icon: Int,
    val extra: Parcelable?,
    var uiTemplate: String,
    val originalAlertType: Int,
    val launchStyle: String,
    val trigger: Int,
    val weatherResponse: WeatherInfo?
) : Parcelable {
    // weatherResponse is not parcelled and is restored as null
    constructor(parcel: Parcel) : this(
        Function.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        RecallContentEntity.createFromParcel(parcel),
        parcel.readParcelable(RecallData::class.java.classLoader)!!,
        parcel.readInt(),
        parcel.readParcelable(RecallData::class.java.classLoader),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by constant name and restored with valueOf, which throws IllegalArgumentException
        // if the name matches no Function constant.
        parcel.writeString(type.name)
        parcel.writeString(scene)
        // Written inline without a class name, so the reader must call
        // RecallContentEntity.createFromParcel at this same position and cannot use
        // readParcelable.
        content.writeToParcel(parcel, flags)
        parcel.writeParcelable(intent, flags)
        parcel.writeInt(icon)
        parcel.writeParcelable(extra, flags)
        parcel.writeString(uiTemplate)
        parcel.writeInt(originalAlertType)
        parcel.writeString(launchStyle)
        parcel.writeInt(trigger)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallData> {
        override fun createFromParcel(parcel: Parcel): RecallData {
            return RecallData(parcel)
        }

        override fun newArray(size: Int): Array<RecallData?> {
            return arrayOfNulls(size)
        }
    }
}
