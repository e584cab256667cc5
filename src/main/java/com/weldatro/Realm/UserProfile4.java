package com.weldatro.Realm;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserProfile4 extends RealmObject {


    /**
     * An int, so a profile parsed without "user_id" reads as 0, not as missing.
     */
    @Expose
    @SerializedName("user_id")
    private int userId;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("gender")
    private String gender;

    @Expose
    @SerializedName("bio")
    private String bio;

    @Expose
    @SerializedName("access_token")
    private String accessToken;

    /**
     * An int; an absent "login_type" reads as 0.
     */
    @Expose
    @SerializedName("login_type")
    private int loginType;

    @Expose
    @SerializedName("facebook_id")
    private String facebookId;

    @Expose
    @SerializedName("twitter_id")
    private String twitterId;

    /**
     * The JSON key is "weldatro_share", not "app_share". Renaming the annotation breaks the
     * mapping.
     */
    @Expose
    @SerializedName("weldatro_share")
    private int appShare;

    @Expose
    @SerializedName("media_count")
    private int mediaCount;

    /**
     * The int flags in this class read 0 when their keys are missing, so 0 cannot be told apart
     * from "not sent".
     */
    @Expose
    @SerializedName("is_private")
    private int isPrivate;

    @Expose
    @SerializedName("online_status")
    private int onlineStatus;

    @Expose
    @SerializedName("online_plan_status")
    private int onlinePlanStatus;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("invite_text")
    private String inviteText;

    @Expose
    @SerializedName("subscription_status")
    private int subscriptionStatus;

    @Expose
    @SerializedName("subscription_id")
    private int subscriptionId;

    @Expose
    @SerializedName("message_notification")
    private int messageNotification;

    @Expose
    @SerializedName("group_notification")
    private int groupNotification;

    @Expose
    @SerializedName("read_receipt")
    private int readReceipt;

    @Expose
    @SerializedName("last_seen")
    private int lastSeen;

    @Expose
    @SerializedName("star_chat_count")
    private int starChatCount;

    @Expose
    @SerializedName("star_level")
    private int starLevel;

    @Expose
    @SerializedName("reward_coins")
    private int rewardCoins;

    @Expose
    @SerializedName("babbler_privacy")
    private int babblerPrivacy;

    @Expose
    @SerializedName("user_interest")
    private String userInterest;

    /**
     * Held as text; callers must parse it before comparing or adding amounts.
     */
    @Expose
    @SerializedName("coin_balance")
    private String coinBalance;

    @Expose
    @SerializedName("date_of_birth")
    private String dateOfBirth;

    /**
     * The JSON key is camel case ("translationBalance"), unlike the snake_case keys around it.
     */
    @Expose
    @SerializedName("translationBalance")
    private String translationBalance;

    @Expose
    @SerializedName("country")
    private String country;

    @Expose
    @SerializedName("instagram_id")
    private String instagramId;

    @Expose
    @SerializedName("email_verified")
    private int emailVerified;

    @Expose
    @SerializedName("chat_backup_info")
    private String chatBackupInfo;

    @Expose
    @SerializedName("phone_verified")
    private int phoneVerified;

    /**
     * The JSON key "userInfo" is camel case like translationBalance; keep it exact.
     */
    @Expose
    @SerializedName("userInfo")
    private String userInfo;

    @Expose
    @SerializedName("subscription_type")
    private int subscriptionType;

    @Expose
    @SerializedName("item_id")
    private int itemId;

    /**
     * A long; an int would overflow once the incoming values exceed 2,147,483,647.
     */
    @Expose
    @SerializedName("start_date_time")
    private long startDateTime;

    @Expose
    @SerializedName("end_date_time")
    private long endDateTime;

    @Expose
    @SerializedName("show_end_date_time")
    private long showEndDateTime;

    /**
     * A boxed Integer, so it is null when "stream_id" is absent, unlike the int fields, which fall
     * back to 0.
     */
    @Expose
    @SerializedName("stream_id")
    private Integer streamId;

    @Expose
    @SerializedName("app_language")
    private String appLanguage;

    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;

    /**
     * Stored as received text; no date parsing happens here.
     */
    @Expose
    @SerializedName("last_survey_at")
    private String lastSurveyAt;

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    /**
     * Together with maxCoinsToGift, this is stored as sent; nothing here checks that the minimum
     * is not above the maximum.
     */
    @Expose
    @SerializedName("minimum_coins_to_gift")
    private int minimumCoinsToGift;

    @Expose
    @SerializedName("max_coins_to_gift")
    private int maxCoinsToGift;

    @Expose
    @SerializedName("max_forwards")
    private int maxForwards;

    @Expose
    @SerializedName("group_size")
    private Integer groupSize;

    @Expose
    @SerializedName("verification_config")
    private String verificationConfig;

    @Expose
    @SerializedName("questions_verified")
    private int questionsVerified;

    /**
     * Kept as the raw JSON string; any interval arithmetic needs parsing by the caller.
     */
    @Expose
    @SerializedName("pollfish_survey_interval")
    private String pollfishSurveyInterval;

    /**
     * Raw JSON string, parsed by callers if needed.
     */
    @Expose
    @SerializedName("pollfish_survey_coin_awarded")
    private String pollfishSurveyCoinAwarded;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    @Expose
    @SerializedName("rewarded")
    private int rewarded;

    /**
     * A boxed Integer that can be null, unlike the int flags around it.
     */
    @Expose
    @SerializedName("is_enabled")
    private Integer isEnabled;

    /**
     * Stored as received text with no parsing.
     */
    @Expose
    @SerializedName("verification_datetime")
    private String verificationDatetime;

    /**
     * Raw text; null when the key is absent.
     */
    @Expose
    @SerializedName("deletion_time")
    private String deletionTime;


    /**
     * A String, not a boolean or int flag, so callers must compare text.
     */
    @Expose
    @SerializedName("force_verify")
    private String forceVerify;

    @Expose
    @SerializedName("update_request")
    private int updateRequest;

    @Expose
    @SerializedName("update_item_id")
    private int updateItemId;


    /**
     * These String fields start as "" so their getters never return null on a new instance, and
     * Gson keeps "" for any of them missing from the payload. The other String fields are not set
     * here and stay null when absent, for example inviteText, coinBalance, country, userInterest
     * and verificationConfig.
     */
    public UserProfile4() {
        email = "";
        profilePic = "";
        facebookId = "";
        twitterId = "";
        instagramId = "";
        fullName = "";
        userName = "";
        gender = "";
        dateOfBirth = "";
        phone = "";
        countryCode = "";
        deviceType = "";
        deviceToken = "";
        accessToken = "";
        appLanguage = "";
        chatLanguage = "";
        bio = "";
    }

    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }

    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * @return the appShare
     */
    public int getAppShare() {
        return appShare;
    }

    /**
     * @param appShare the appShare to set
     */
    public void setAppShare(int appShare) {
        this.appShare = appShare;
    }


    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * @return the decoded fullName
     */
    public String getFullName() {
        // Returns AppUtils.decodeString(fullName), but setFullName stores its argument untouched.
        // Passing this getter's result back into the setter therefore stores decoded text, not the
        // form it arrived in.
        return AppUtils.decodeString(fullName);
    }

    /**
     * @param fullName the fullName to set
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @return the phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * @return the gender
     */
    public String getGender() {
        return gender;
    }

    /**
     * @param gender the gender to set
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * @return the bio
     */
    public String getBio() {
        return bio;
    }

    /**
     * @param bio the bio to set
     */
    public void setBio(String bio) {
        this.bio = bio;
    }

    /**
     * @return the accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * @param accessToken the accessToken to set
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * @return the loginType
     */
    public int getLoginType() {
        return loginType;
    }

    /**
     * @param loginType the loginType to set
     */
    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * @return the facebookId
     */
    public String getFacebookId() {
        return facebookId;
    }

    /**
     * @param facebookId the facebookId to set
     */
    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    /**
     * @return the instagramId
     */
    public String getInstagramId() {
        return instagramId;
    }

    /**
     * @param instagramId the instagramId to set
     */
    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    /**
     * @return the twitterId
     */
    public String getTwitterId() {
        return twitterId;
    }

    /**
     * @param twitterId the twitterId to set
     */
    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

    /**
     * @return the mediaCount
     */
    public int getMediaCount() {
        return mediaCount;
    }

    /**
     * @param mediaCount the mediaCount to set
     */
    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the isPrivate
     */
    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * @param isPrivate the isPrivate to set
     */
    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    /**
     * @return the onlineStatus
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * @param onlineStatus the onlineStatus to set
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    /**
     * @return the onlinePlanStatus
     */
    public int getOnlinePlanStatus() {
        return onlinePlanStatus;
    }

    /**
     * @param onlinePlanStatus the onlinePlanStatus to set
     */
    public void setOnlinePlanStatus(int onlinePlanStatus) {
        this.onlinePlanStatus = onlinePlanStatus;
    }

    /**
     * @return the subscriptionStatus
     */
    public int getSubscriptionStatus() {
        return subscriptionStatus;
    }

    /**
     * @param subscriptionStatus the subscriptionStatus to set
     */
    public void setSubscriptionStatus(int subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    /**
     * @return the messageNotification
     */
    public int getMessageNotification() {
        return messageNotification;
    }

    /**
     * @param messageNotification the messageNotification to set
     */
    public void setMessageNotification(int messageNotification) {
        this.messageNotification = messageNotification;

    }

    /**
     * @return the groupNotification
     */
    public int getGroupNotification() {
        return groupNotification;
    }

    /**
     * @param groupNotification the groupNotification to set
     */
    public void setGroupNotification(int groupNotification) {
        this.groupNotification = groupNotification;

    }

    /**
     * @return the readReceipt
     */
    public int getReadReceipt() {
        return readReceipt;
    }

    /**
     * @param readReceipt the readReceipt to set
     */
    public void setReadReceipt(int readReceipt) {
        this.readReceipt = readReceipt;
    }

    /**
     * @return the lastSeen
     */
    public int getLastSeen() {
        return lastSeen;
    }

    /**
     * @param lastSeen the lastSeen to set
     */
    public void setLastSeen(int lastSeen) {
        this.lastSeen = lastSeen;
    }

    /**
     * @return the starChatCount
     */
    public int getStarChatCount() {
        return starChatCount;
    }

    /**
     * @param starChatCount the starChatCount to set
     */
    public void setStarChatCount(int starChatCount) {
        this.starChatCount = starChatCount;

    }

    /**
     * @return the starLevel
     */
    public int getStarLevel() {
        return starLevel;
    }

    /**
     * @param starLevel the starLevel to set
     */
    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;

    }

    /**
     * @return the rewardCoins
     */
    public int getRewardCoins() {
        return rewardCoins;
    }

    /**
     * @param rewardCoins the rewardCoins to set
     */
    public void setRewardCoins(int rewardCoins) {
        this.rewardCoins = rewardCoins;
    }

    /**
     * @return the babblerPrivacy
     */
    public int getBabblerPrivacy() {
        return babblerPrivacy;
    }

    /**
     * @param babblerPrivacy the babblerPrivacy to set
     */
    public void setBabblerPrivacy(int babblerPrivacy) {
        this.babblerPrivacy = babblerPrivacy;
    }

    /**
     * @return the userInterest
     */
    public String getUserInterest() {
        return userInterest;
    }

    /**
     * @param userInterest the userInterest to set
     */
    public void setUserInterest(String userInterest) {
        this.userInterest = userInterest;

    }

    /**
     * @return the coinBalance
     */
    public String getCoinBalance() {
        return coinBalance;
    }

    /**
     * @param coinBalance the coinBalance to set
     */
    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    /**
     * @return the dateOfBirth
     */
    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * @param dateOfBirth the dateOfBirth to set
     */
    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * @return the translationBalance
     */
    public String getTranslationBalance() {
        return translationBalance;
    }

    /**
     * @param translationBalance the translationBalance to set
     */
    public void setTranslationBalance(String translationBalance) {
        this.translationBalance = translationBalance;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @param country the country to set
     */
    public void setCountry(String country) {
        this.country = country;

    }

    /**
     * @return the emailVerified
     */
    public int getEmailVerified() {
        return emailVerified;
    }

    /**
     * @param emailVerified the emailVerified to set
     */
    public void setEmailVerified(int emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * @return the chatBackupInfo
     */
    public String getChatBackupInfo() {
        return chatBackupInfo;
    }

    /**
     * @param chatBackupInfo the chatBackupInfo to set
     */
    public void setChatBackupInfo(String chatBackupInfo) {
        this.chatBackupInfo = chatBackupInfo;
    }

    /**
     * @return the phoneVerified
     */
    public int getPhoneVerified() {
        return phoneVerified;
    }

    /**
     * @param phoneVerified the phoneVerified to set
     */
    public void setPhoneVerified(int phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    /**
     * @return the subscriptionType
     */
    public int getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @param subscriptionType the subscriptionType to set
     */
    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /**
     * @return the subscriptionId
     */
    public int getSubscriptionId() {
        return subscriptionId;
    }

    /**
     * @param subscriptionId the subscriptionId to set
     */
    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * @return the itemId
     */
    public int getItemId() {
        return itemId;
    }

    /**
     * @param itemId the itemId to set
     */
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    /**
     * @return the startDateTime
     */
    public long getStartDateTime() {
        return startDateTime;
    }

    /**
     * @param startDateTime the startDateTime to set
     */
    public void setStartDateTime(long startDateTime) {
        // Stored as given; nothing here checks that it is before endDateTime.
        this.startDateTime = startDateTime;
    }

    /**
     * @return the endDateTime
     */
    public long getEndDateTime() {
        return endDateTime;
    }

    /**
     * @param endDateTime the endDateTime to set
     */
    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * @return the showEndDateTime
     */
    public long getShowEndDateTime() {
        return showEndDateTime;
    }

    /**
     * @param showEndDateTime the showEndDateTime to set
     */
    public void setShowEndDateTime(long showEndDateTime) {
        // Stored as given; no ordering against startDateTime or endDateTime is enforced.
        this.showEndDateTime = showEndDateTime;

    }

    /**
     * @return the streamId
     */
    public Integer getStreamId() {
        return streamId;
    }

    /**
     * @param streamId the streamId to set
     */
    public void setStreamId(Integer streamId) {
        this.streamId = streamId;

    }

    /**
     * @return the appLanguage
     */
    public String getAppLanguage() {
        return appLanguage;
    }

    /**
     * @param appLanguage the appLanguage to set
     */
    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;

    }

    /**
     * @return the chatLanguage
     */
    public String getChatLanguage() {
        return chatLanguage;
    }

    /**
     * @param chatLanguage the chatLanguage to set
     */
    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;

    }


    /**
     * @return the deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * @param deviceToken the deviceToken to set
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }


    /**
     * @return the inviteText
     */
    public String getInviteText() {
        return inviteText;
    }

    /**
     * @param inviteText the inviteText to set
     */
    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    /**
     * @return the minimumCoinsToGift
     */
    public int getMinimumCoinsToGift() {
        return minimumCoinsToGift;
    }

    /**
     * @param minimumCoinsToGift the minimumCoinsToGift to set
     */
    public void setMinimumCoinsToGift(int minimumCoinsToGift) {
        this.minimumCoinsToGift = minimumCoinsToGift;
    }

    /**
     * @return the maxCoinsToGift
     */
    public int getMaxCoinsToGift() {
        return maxCoinsToGift;
    }

    /**
     * @param maxCoinsToGift the maxCoinsToGift to set
     */
    public void setMaxCoinsToGift(int maxCoinsToGift) {
        this.maxCoinsToGift = maxCoinsToGift;
    }

    /**
     * @return the maxForwards
     */
    public int getMaxForwards() {
        return maxForwards;
    }

    /**
     * @param maxForwards the maxForwards to set
     */
    public void setMaxForwards(int maxForwards) {
        this.maxForwards = maxForwards;
    }

    /**
     * The most people a selection may take (contacts to send, group members).
     */
    public Integer getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(Integer groupSize) {
        this.groupSize = groupSize;
    }


    /**
     * @return the verificationConfig
     */
    public String getVerificationConfig() {
        return verificationConfig;
    }

    /**
     * @param verificationConfig the verificationConfig to set
     */
    public void setVerificationConfig(String verificationConfig) {
        this.verificationConfig = verificationConfig;
    }

    /**
     * @return the questionsVerified
     */
    public int getQuestionsVerified() {
        return questionsVerified;
    }

    /**
     * @param questionsVerified the questionsVerified to set
     */
    public void setQuestionsVerified(int questionsVerified) {
        this.questionsVerified = questionsVerified;
    }

    /**
     * @return the pollfishSurveyInterval
     */
    public String getPollfishSurveyInterval() {
        return pollfishSurveyInterval;
    }

    /**
     * @param pollfishSurveyInterval the pollfishSurveyInterval to set
     */
    public void setPollfishSurveyInterval(String pollfishSurveyInterval) {
        this.pollfishSurveyInterval = pollfishSurveyInterval;

    }

    /**
     * @return the countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode the countryCode to set
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return the pollfishSurveyCoinAwarded
     */
    public String getPollfishSurveyCoinAwarded() {
        return pollfishSurveyCoinAwarded;
    }

    /**
     * @param pollfishSurveyCoinAwarded the pollfishSurveyCoinAwarded to set
     */
    public void setPollfishSurveyCoinAwarded(String pollfishSurveyCoinAwarded) {
        this.pollfishSurveyCoinAwarded = pollfishSurveyCoinAwarded;
    }

    /**
     * @return the rewarded
     */
    public int getRewarded() {
        return rewarded;
    }

    /**
     * @param rewarded the rewarded to set
     */
    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    /**
     * @return the isEnabled (the invite setting)
     */
    public Integer getIsEnabled() {
        return isEnabled;
    }

    /**
     * @param isEnabled the isEnabled to set
     */
    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * @return the verificationDatetime
     */
    public String getVerificationDatetime() {
        return verificationDatetime;
    }

    /**
     * @param verificationDatetime the verificationDatetime to set
     */
    public void setVerificationDatetime(String verificationDatetime) {
        this.verificationDatetime = verificationDatetime;
    }

    /**
     * @return the deletionTime
     */
    public String getDeletionTime() {
        return deletionTime;
    }

    /**
     * @param deletionTime the deletionTime to set
     */
    public void setDeletionTime(String deletionTime) {
        this.deletionTime = deletionTime;
    }


    /**
     * @return the forceVerify
     */
    public String getForceVerify() {
        return forceVerify;
    }

    /**
     * @param forceVerify the forceVerify to set
     */
    public void setForceVerify(String forceVerify) {
        this.forceVerify = forceVerify;
    }


    /**
     * @return the updateRequest
     */
    public int getUpdateRequest() {
        return updateRequest;
    }

    /**
     * @param updateRequest the updateRequest to set
     */
    public void setUpdateRequest(int updateRequest) {
        this.updateRequest = updateRequest;
    }

    /**
     * @return the updateItemId
     */
    public int getUpdateItemId() {
        return updateItemId;
    }

    /**
     * @param updateItemId the updateItemId to set
     */
    public void setUpdateItemId(int updateItemId) {
        this.updateItemId = updateItemId;
    }


    /**
     * @return the lastSurveyAt
     */
    public String getLastSurveyAt() {
        return lastSurveyAt;
    }

    /**
     * @param lastSurveyAt the lastSurveyAt to set
     */
    public void setLastSurveyAt(String lastSurveyAt) {
        this.lastSurveyAt = lastSurveyAt;
    }

    public String getFormattedFullName() {
        return getFullName();
    }

    public int getWeldatroShare() {
        return appShare;
    }

    public void setInterests(String interests) {
        this.userInterest = interests;
    }
}
