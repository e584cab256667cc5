// Stand-in for Play services' LocationSettingsStatusCodes (com.google.android.gms.location): it
// needs Google Play services, which can't run here. The status a settings check fails with.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    private LocationSettingsStatusCodes() {
    }
}
