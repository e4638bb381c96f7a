// Stand-in for Google Places: a Geocoder Address as a Place.
package com.google.android.libraries.places.widget;

import android.location.Address;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

final class PlaceOf {
    static String name(Address a) {
        if (a.getLocality() != null) return a.getLocality();
        return a.getFeatureName() != null ? a.getFeatureName() : a.getAddressLine(0);
    }

    static Place address(Address a) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : name(a);
        return new Place(a.getLatitude() + "," + a.getLongitude(), name(a), line, new LatLng(a.getLatitude(), a.getLongitude()));
    }
}
