/*
 * Parcelable contract that supplies a title name and says whether a location icon is shown.
 */
package com.lorvavel.vitiaz.weather.bean;

import android.os.Parcelable;

public interface HomeTitleProvider extends Parcelable {
    boolean isShowLocationIcon();

    String name();
}
