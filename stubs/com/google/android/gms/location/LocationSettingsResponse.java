// Stand-in for Play services' LocationSettingsResponse (com.google.android.gms.location): it needs
// Google Play services, which can't run here. The answer of a location settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
