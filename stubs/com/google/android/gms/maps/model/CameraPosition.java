// Stand-in for Google Maps' CameraPosition (com.google.android.gms.maps.model): the Maps renderer
// needs Google Play services, which can't run here. The point the camera looks at and its zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
