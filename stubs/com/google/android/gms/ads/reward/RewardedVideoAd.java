// Stand-in for AdMob's RewardedVideoAd (com.google.android.gms.ads.reward): the Mobile Ads SDK
// needs Google Play services and Google's ad servers, which can't be had here. No ad ever loads,
// so none is shown and no reward is earned; only a test's own grantReward call grants one.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private String userId;

    /** Made by MobileAds.getRewardedVideoAdInstance. */
    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** There is no ad to be had: the listener hears that none loaded. */
    public void loadAd(String adUnitId, AdRequest request) {
        if (listener != null)
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }

    /** For tests only: tells the listener the user earned the reward. */
    public void grantReward(RewardItem reward) {
        if (listener != null)
            listener.onRewarded(reward);
    }
}
