// Stand-in for Google Maps: a marker on the plain map view.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private boolean infoWindowShown;
    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng latLng) { position = latLng; }
    /**
     * Only sets a flag; nothing is drawn on the view.
     */
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
