// Stand-in for Google Maps: the map's gesture and control switches (the plain view pans by drag).
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGestures = true;

    public void setCompassEnabled(boolean enabled) {}
    public void setMyLocationButtonEnabled(boolean enabled) {}
    public void setIndoorLevelPickerEnabled(boolean enabled) {}
    public void setMapToolbarEnabled(boolean enabled) {}
    public void setZoomGesturesEnabled(boolean enabled) {}
    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) {}
    public void setRotateGesturesEnabled(boolean enabled) {}
}
