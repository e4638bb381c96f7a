// Stand-in for Google Play services location (needs the Play services app, which no host here has):
// the fused provider reads the device's Android LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
