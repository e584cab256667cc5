// Stand-in for Play services' LocationListener (com.google.android.gms.location): it needs Google
// Play services, which can't run here. Hears of new device locations.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
