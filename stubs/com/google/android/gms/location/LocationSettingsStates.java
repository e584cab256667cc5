// Stand-in for Play services' LocationSettingsStates (com.google.android.gms.location): it needs
// Google Play services, which can't run here. Whether the device's location can be used.
package com.google.android.gms.location;

public final class LocationSettingsStates {
    private final boolean locationUsable;

    LocationSettingsStates(boolean locationUsable) {
        this.locationUsable = locationUsable;
    }

    public boolean isLocationUsable() {
        return locationUsable;
    }
}
