// Stand-in for AdMob's MobileAds (com.google.android.gms.ads): the Mobile Ads SDK needs Google Play
// services and Google's ad servers, which can't be had here. Starting up finishes at once; the
// rewarded video ad loads nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    private static RewardedVideoAd rewardedVideoAd;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Told at once on the caller's thread, where the SDK answers later.
        if (listener != null)
            listener.onInitializationComplete(new InitializationStatus());
    }

    /** The one rewarded video ad of the process. */
    public static synchronized RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        if (rewardedVideoAd == null)
            rewardedVideoAd = new RewardedVideoAd();
        return rewardedVideoAd;
    }
}
