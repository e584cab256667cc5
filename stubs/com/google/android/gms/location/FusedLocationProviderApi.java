// Stand-in for Play services' FusedLocationProviderApi (com.google.android.gms.location): it needs
// Google Play services, which can't run here. Reads the device location a run or test set.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /** The device's location, or null when none is set. */
    public Location getLastLocation(GoogleApiClient client) {
        return LocationServices.getDeviceLocation();
    }

    /** The listener hears of each location set from now on. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        synchronized (LocationServices.class) {
            // The request's interval and priority go unused, unlike Play services.
            LocationServices.listeners.add(listener);
        }
    }

    /** The listener hears of no further location. */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        synchronized (LocationServices.class) {
            LocationServices.listeners.remove(listener);
        }
    }
}
