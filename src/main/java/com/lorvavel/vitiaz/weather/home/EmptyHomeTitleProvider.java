/*
 * Supplies a stateless HomeTitleProvider: its name is empty, its location icon is hidden and it
 * writes nothing to a Parcel. LocationListObserver gives it to its trailing placeholder page.
 */
package com.lorvavel.vitiaz.weather.home;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.lorvavel.vitiaz.weather.bean.HomeTitleProvider;

public final class EmptyHomeTitleProvider implements HomeTitleProvider {

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean isShowLocationIcon() {
        return false;
    }

    @Override
    @NonNull
    public final String name() {
        return "";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }
}
