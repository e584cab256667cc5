// Stand-in for Play services' FusedLocationProviderClient (com.google.android.gms.location): it
// needs Google Play services, which can't run here. Reads the device location a run or test set.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }

    /** Succeeds with the device's location, or with null when none is set. */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationServices.getDeviceLocation());
    }
}
