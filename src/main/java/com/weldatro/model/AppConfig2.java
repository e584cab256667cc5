/*
 * Gson model of a configuration object read from JSON, with each field filled from the snake_case
 * key in its annotation. Gson sets the fields directly, so parsing never goes through the setters.
 * Boxed Integer fields stay null when their key is absent, while the two int fields default to 0.
 * Several number-like values, such as the survey interval, the survey coin award and the deletion
 * time, arrive as strings and are returned unparsed, so callers must convert them.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig2 {

    @SerializedName("config_id")
    @Expose
    private Integer configId;
    @SerializedName("group_size")
    @Expose
    private Integer groupSize;
    @SerializedName("environment")
    @Expose
    private Integer environment;
    @SerializedName("reward_coins")
    @Expose
    private Integer rewardCoins;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("invite_text")
    @Expose
    private String inviteText;

    @SerializedName("weldatro_share")
    @Expose
    private Integer weldatroShare;
    @SerializedName("minimum_coins_to_gift")
    @Expose
    private Integer minimumCoinsToGift;
    @SerializedName("max_coins_to_gift")
    @Expose
    private Integer maxCoinsToGift;

    /**
     * Primitive int, unlike the other counts, so a missing "max_forwards" key reads as 0 and
     * callers cannot tell an absent key from a real zero.
     */
    @SerializedName("max_forwards")
    @Expose
    private int maxForwards;

    @SerializedName("media_count")
    @Expose
    private int mediaCount;

    @SerializedName("deletion_time")
    @Expose
    private String deletionTime;

    /**
     * Kept as a String even though it holds an interval, so its getter returns the raw text and
     * any parsing is left to the caller.
     */
    @SerializedName("pollfish_survey_interval")
    @Expose
    private  String pollfishSurveyInterval;

    @SerializedName("pollfish_survey_coin_awarded")
    @Expose
    private  String pollfishSurveyCoinAwarded;

    @SerializedName("last_survey_at")
    @Expose
    private  String lastSurveyAt;

    /**
     * Held as one undecoded string, so whoever reads it must parse any structure inside it.
     */
    @SerializedName("verification_config")
    @Expose
    private String  verificationConfig;

    /**
     * Getters return the boxed value exactly as parsed, so unboxing one into an int throws
     * NullPointerException when its key was missing from the JSON.
     */
    public Integer getWeldatroShare() {
        return weldatroShare;
    }

    public void setMaxForwards(int maxForwards) {
        this.maxForwards = maxForwards;
    }

    public void setWeldatroShare(Integer weldatroShare) {
        this.weldatroShare = weldatroShare;
    }

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public String getDeletionTime() {
        return deletionTime;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setMaxCoinsToGift(Integer maxCoinsToGift) {
        this.maxCoinsToGift = maxCoinsToGift;
    }

    public void setLastSurveyAt(String lastSurveyAt) {
        this.lastSurveyAt = lastSurveyAt;
    }

    public String getInviteText() {
        return inviteText;
    }

    public void setMinimumCoinsToGift(Integer minimumCoinsToGift) {
        this.minimumCoinsToGift = minimumCoinsToGift;
    }

    public void setPollfishSurveyCoinAwarded(String pollfishSurveyCoinAwarded) {
        this.pollfishSurveyCoinAwarded = pollfishSurveyCoinAwarded;
    }

    public String getLastSurveyAt() {
        return lastSurveyAt;
    }

    public void setRewardCoins(Integer rewardCoins) {
        this.rewardCoins = rewardCoins;
    }

    public void setPollfishSurveyInterval(String pollfishSurveyInterval) {
        this.pollfishSurveyInterval = pollfishSurveyInterval;
    }

    public Integer getMaxCoinsToGift() {
        return maxCoinsToGift;
    }

    public void setVerificationConfig(String verificationConfig) {
        this.verificationConfig = verificationConfig;
    }

    public int getMaxForwards() {
        return maxForwards;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public Integer getMinimumCoinsToGift() {
        return minimumCoinsToGift;
    }

    public String getPollfishSurveyCoinAwarded() {
        return pollfishSurveyCoinAwarded;
    }

    public String getPollfishSurveyInterval() {
        return pollfishSurveyInterval;
    }

    public Integer getRewardCoins() {
        return rewardCoins;
    }

    public String getVerificationConfig() {
        return verificationConfig;
    }

    public Integer getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(Integer groupSize) {
        this.groupSize = groupSize;
    }
}
