// Stand-in for AdMob's AdRequest (com.google.android.gms.ads): the Mobile Ads SDK needs Google Play
// services and Google's ad servers, which can't be had here. What an ad is asked for with.
package com.google.android.gms.ads;

public final class AdRequest {
    /** No ad could be had to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
