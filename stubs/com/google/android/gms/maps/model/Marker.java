// Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): the Maps renderer needs
// Google Play services, which can't run here. A marker a GoogleMap keeps; nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title, snippet;
    private BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
