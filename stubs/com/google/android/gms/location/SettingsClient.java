// Stand-in for Play services' SettingsClient (com.google.android.gms.location): it needs Google
// Play services, which can't run here. The device's location settings always suit the request.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    SettingsClient() {
    }

    /**
     * The request is never read.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsStates(true)));
    }
}
