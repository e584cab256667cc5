// Stand-in for AdMob's OnInitializationCompleteListener (com.google.android.gms.ads.initialization):
// the Mobile Ads SDK needs Google Play services, which can't run here. Told when start-up is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
