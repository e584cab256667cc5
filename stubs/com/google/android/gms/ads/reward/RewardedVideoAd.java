// Stand-in for AdMob's RewardedVideoAd (com.google.android.gms.ads.reward): the Mobile Ads SDK
// needs Google Play services and Google's ad servers, which can't be had here. No ad ever loads,
// so none is shown and no reward is earned; only a test's own grantReward call grants one. As
// AdMob's server-side verification does, a granted reward is first reported to the ad unit's
// callback URL (a test sets it, as the AdMob console would) with the user id the app set, then to
// the app.
package com.google.android.gms.ads.reward;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static String verificationUrl;

    private RewardedVideoAdListener listener;
    private String userId;

    /** For tests only: the server-side verification callback of the ad unit (null: none). */
    public static void setServerSideVerificationUrl(String url) {
        verificationUrl = url;
    }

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
        // Fails at once on the caller's thread, where the SDK reports later on the main thread.
        if (listener != null)
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }

    /** For tests only: the user earned the reward; the callback hears it, then the listener. */
    public void grantReward(RewardItem reward) {
        if (verificationUrl != null)
            verify(reward);
        if (listener != null)
            listener.onRewarded(reward);
    }

    private void verify(RewardItem reward) {
        try {
            String query = "?user_id=" + URLEncoder.encode(String.valueOf(userId), "UTF-8")
                    + "&reward_amount=" + reward.getAmount()
                    + "&reward_item=" + URLEncoder.encode(reward.getType(), "UTF-8")
                    + "&transaction_id=" + UUID.randomUUID();
            // The device calls the URL here, on the caller's thread; in AdMob, Google's servers
            // make that request.
            HttpURLConnection connection = (HttpURLConnection) new URL(verificationUrl + query).openConnection();
            try {
                if (connection.getResponseCode() != 200)
                    throw new IllegalStateException("reward callback answered " + connection.getResponseCode());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new IllegalStateException("reward callback unreachable", e);
        }
    }
}
