package com.lorvavel.vitiaz.weather.function.city;

import android.location.Address;
import android.location.Geocoder;

import ai.response.AddressMessage;
import com.zenralix.weather.data.DefWeatherRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Geocoder for the host: a point is answered by the stand-in server's address lookup
 * (the nearest city), as the platform's geocoding service would answer it.
 */
@Implements(Geocoder.class)
public class StandInGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws InterruptedException {
        AddressMessage found = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DefWeatherRepo.INSTANCE.latLonToAddress(longitude, latitude, cont));
        List<Address> addresses = new ArrayList<>();
        if (found != null) {
            Address address = new Address(Locale.getDefault());
            address.setLocality(found.line1);
            address.setAddressLine(0, found.line1 + ", " + found.line2);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            addresses.add(address);
        }
        return addresses;
    }
}
