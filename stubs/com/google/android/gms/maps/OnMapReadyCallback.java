// Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps): the Maps renderer
// needs Google Play services, which can't run here. Told when a SupportMapFragment's map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
