// Stand-in for AdMob's InitializationStatus (com.google.android.gms.ads.initialization): the Mobile
// Ads SDK needs Google Play services, which can't run here. Started with no ad networks.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
