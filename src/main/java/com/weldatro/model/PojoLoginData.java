/*
 * Holds one user account record as Gson parses it from JSON. It covers identity, contact, profile,
 * verification, privacy, notification and balance values, plus a nested AppConfig2 and a nested
 * UserSubscription. PojoGetProfileData uses this one type both for the user's own info and for
 * every entry in its lists. Getters and setters pass values through unchanged, apart from
 * getFullName, which decodes. Field types are mixed: flags and counts are mostly Integer, while
 * balances, timestamps and some settings are Strings.
 */
package com.weldatro.model;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoLoginData {

    /**
     * id and userId come from separate keys; both are Integer and both are null when their key is
     * absent.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Stored exactly as received; only getFullName decodes it.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("social_id")
    @Expose
    private String socialId;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * date_of_birth, created_on and updated_on are kept as plain strings, and no date format is
     * checked during parsing.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * interests is a single String here, while PojoGetProfileData holds interests as a List of
     * Tag, so the two shapes need separate handling.
     */
    @SerializedName("interests")
    @Expose
    private String interests;
    @SerializedName("language")
    @Expose
    private String language;
    /**
     * status is an Integer here, while UserProfile5 keeps status as a String.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * access_token also appears at the top level of PojoGetProfileData. Each object keeps its own
     * value, and setting one does not change the other.
     */
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    /**
     * Gson builds this object through the implicit no-arg constructor, so an Integer field with an
     * initializer, from here on, keeps it when the JSON lacks the key. An explicit JSON null
     * replaces the default with null, so unboxing such a field to int can still throw
     * NullPointerException.
     */
    @SerializedName("email_verified")
    @Expose
    private Integer emailVerified = 0;
    @SerializedName("phone_verified")
    @Expose
    private Integer phoneVerified = 0;
    @SerializedName("questions_verified")
    @Expose
    private Integer questionsVerified = 0;
    @SerializedName("login_type")
    @Expose
    private Integer loginType = 0;
    @SerializedName("is_enabled")
    @Expose
    private Integer isEnabled = 0;
    @SerializedName("is_blocked")
    @Expose
    private Integer isBlocked = 0;
    @SerializedName("is_deleted")
    @Expose
    private Integer isDeleted = 0;
    @SerializedName("rewarded")
    @Expose
    private Integer rewarded = 0;
    @SerializedName("user_type")
    @Expose
    private Integer userType = 0;
    @SerializedName("phone_verification_required")
    @Expose
    private Integer phoneVerificationRequired = 0;
    @SerializedName("app_language")
    @Expose
    private String appLanguage;
    @SerializedName("chat_language")
    @Expose
    private String chatLanguage;
    /**
     * These snake_case fields keep the JSON spelling in their Java names, and their accessors
     * follow it, as in getChat_backup_info.
     */
    @SerializedName("chat_backup_info")
    @Expose
    private String chat_backup_info;
    @SerializedName("gdrive_id_token")
    @Expose
    private String gdrive_id_token;
    @SerializedName("public_key")
    @Expose
    private String publicKey;
    @SerializedName("deletion_time")
    @Expose
    private String deletion_time;
    @SerializedName("read_receipt")
    @Expose
    private Integer readReceipt = 0;
    @SerializedName("badge_count")
    @Expose
    private Integer badgeCount = 0;
    @SerializedName("channel_created")
    @Expose
    private Integer channelCreated = 0;
    /**
     * lat and lon have no default, so they are null when missing; unboxing either one to double
     * without a null check throws NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("is_private")
    @Expose
    private Integer isPrivate = 0;
    private String is_verified;
    /**
     * messageNotification, groupNotification, babblerPrivacy and onlineStatus start at 1 rather
     * than 0, so a record without those keys reads 1 for each of them.
     */
    @SerializedName("message_notification")
    @Expose
    private Integer messageNotification = 1;
    @SerializedName("group_notification")
    @Expose
    private Integer groupNotification = 1;
    /**
     * lastSeen is an Integer here but a String in UserProfile5, so moving the value between the
     * two types needs a conversion.
     */
    @SerializedName("last_seen")
    @Expose
    private Integer lastSeen = 0;
    @SerializedName("verification_config")
    @Expose
    private String verification_config;
    /**
     * stream_id, requestId and babbleIsBlock have no initializer and stay null when absent, unlike
     * the defaulted counters around them.
     */
    @SerializedName("stream_id")
    @Expose
    private Integer stream_id;

    @SerializedName("request_id")
    @Expose
    private Integer requestId;
    @SerializedName("babble_is_block")
    @Expose
    private Integer babbleIsBlock;
    @SerializedName("verification_datetime")
    @Expose
    private String verification_datetime;
    @SerializedName("force_verify")
    @Expose
    private String force_verify;
    /**
     * starLevel, subscriptionStatus and onlinePlanStatus default to 0; among the fields next to
     * them, only babblerPrivacy and onlineStatus start at 1.
     */
    @SerializedName("star_level")
    @Expose
    private Integer starLevel = 0;
    @SerializedName("babbler_privacy")
    @Expose
    private Integer babblerPrivacy = 1;
    @SerializedName("subscription_status")
    @Expose
    private Integer subscriptionStatus = 0;
    @SerializedName("online_plan_status")
    @Expose
    private Integer onlinePlanStatus = 0;
    @SerializedName("online_status")
    @Expose
    private Integer onlineStatus = 1;
    /**
     * This is the only camelCase key in the class, so the JSON must spell it isSurveyAvailable
     * exactly.
     */
    @SerializedName("isSurveyAvailable")
    @Expose
    private String isSurveyAvailable;

    /**
     * coinBalance and translationBalance are Strings. Gson's string adapter also accepts a JSON
     * number and keeps its text, so arithmetic on these values needs parsing first.
     */
    @SerializedName("coin_balance")
    @Expose
    private String coinBalance;


    /**
     * starChatCount has no default and is null when absent.
     */
    @SerializedName("star_chat_count")
    @Expose
    private Integer starChatCount;

    @SerializedName("translation_balance")
    @Expose
    private String translationBalance;


    /**
     * A nested AppConfig2 object parsed from the config key; it is null when the key is missing.
     */
    @SerializedName("config")
    @Expose
    private AppConfig2 config;


    /**
     * time is kept as raw text and is not parsed.
     */
    @SerializedName("time")
    @Expose
    private String time;


    /**
     * A nested UserSubscription parsed from user_data; it is null when absent.
     */
    @SerializedName("user_data")
    @Expose
    private UserSubscription userData;

    public String getAccessToken() {
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public Integer getBabbleIsBlock() {
        return babbleIsBlock;
    }

    public Integer getBabblerPrivacy() {
        return babblerPrivacy;
    }

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public String getBio() {
        return bio;
    }

    public Integer getChannelCreated() {
        return channelCreated;
    }

    public String getChatLanguage() {
        return chatLanguage;
    }

    public String getChat_backup_info() {
        return chat_backup_info;
    }

    public String getCoinBalance() {
        return coinBalance;
    }

    public AppConfig2 getConfig() {
        return config;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getDeletion_time() {
        return deletion_time;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public Integer getEmailVerified() {
        return emailVerified;
    }

    public String getForce_verify() {
        return force_verify;
    }

    /**
     * Returns the stored name passed through AppUtils.decodeString. setFullName stores raw text,
     * so a set followed by a get runs the value through the decoder once.
     */
    public String getFullName() {
        return AppUtils.decodeString(fullName);
    }

    public String getGdrive_id_token() {
        return gdrive_id_token;
    }

    public String getGender() {
        return gender;
    }

    public Integer getGroupNotification() {
        return groupNotification;
    }

    public Integer getId() {
        return id;
    }

    public String getInterests() {
        return interests;
    }

    public Integer getIsBlocked() {
        return isBlocked;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public Integer getIsEnabled() {
        return isEnabled;
    }

    public Integer getIsPrivate() {
        return isPrivate;
    }

    public String getIsSurveyAvailable() {
        return isSurveyAvailable;
    }

    /**
     * Returns what was set directly or, under a default Gson, parsed from is_verified; otherwise
     * it returns null.
     */
    public String getIs_verified() {
        return is_verified;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getLastSeen() {
        return lastSeen;
    }

    public Double getLat() {
        return lat;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getMessageNotification() {
        return messageNotification;
    }

    public Integer getOnlinePlanStatus() {
        return onlinePlanStatus;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPhoneVerificationRequired() {
        return phoneVerificationRequired;
    }

    public Integer getPhoneVerified() {
        return phoneVerified;
    }

    public String getPincode() {
        return pincode;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public Integer getQuestionsVerified() {
        return questionsVerified;
    }

    public Integer getReadReceipt() {
        return readReceipt;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public Integer getRewarded() {
        return rewarded;
    }

    public String getSocialId() {
        return socialId;
    }

    public Integer getStarChatCount() {
        return starChatCount;
    }

    public Integer getStarLevel() {
        return starLevel;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getStream_id() {
        return stream_id;
    }

    public Integer getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public String getTime() {
        return time;
    }

    public String getTranslationBalance() {
        return translationBalance;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    /**
     * Returns the nested object itself, so changes made through it show in this record.
     */
    public UserSubscription getUserData() {
        return userData;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public String getVerification_config() {
        return verification_config;
    }

    public String getVerification_datetime() {
        return verification_datetime;
    }

    /**
     * Setters store the argument as given, null included, with no validation or range check.
     * Passing null to a defaulted field drops its default.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public void setBabbleIsBlock(Integer babbleIsBlock) {
        this.babbleIsBlock = babbleIsBlock;
    }

    public void setBabblerPrivacy(Integer babblerPrivacy) {
        this.babblerPrivacy = babblerPrivacy;
    }

    public void setBadgeCount(Integer badgeCount) {
        this.badgeCount = badgeCount;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setChannelCreated(Integer channelCreated) {
        this.channelCreated = channelCreated;
    }

    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    public void setChat_backup_info(String chat_backup_info) {
        this.chat_backup_info = chat_backup_info;
    }

    public void setCoinBalance(String coinBalance) {
        this.coinBalance = coinBalance;
    }

    public void setConfig(AppConfig2 config) {
        this.config = config;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDeletion_time(String deletion_time) {
        this.deletion_time = deletion_time;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(Integer emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setForce_verify(String force_verify) {
        this.force_verify = force_verify;
    }

    /**
     * Stores the argument without encoding, so storing a value just read from getFullName saves
     * the decoded form.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGdrive_id_token(String gdrive_id_token) {
        this.gdrive_id_token = gdrive_id_token;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGroupNotification(Integer groupNotification) {
        this.groupNotification = groupNotification;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    public void setIsBlocked(Integer isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsEnabled(Integer isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setIsPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setIsSurveyAvailable(String isSurveyAvailable) {
        this.isSurveyAvailable = isSurveyAvailable;
    }

    /**
     * Sets the field that only a default Gson reads or writes; under an Expose-only Gson it is
     * never serialized.
     */
    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastSeen(Integer lastSeen) {
        this.lastSeen = lastSeen;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public void setMessageNotification(Integer messageNotification) {
        this.messageNotification = messageNotification;
    }

    public void setOnlinePlanStatus(Integer onlinePlanStatus) {
        this.onlinePlanStatus = onlinePlanStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneVerificationRequired(Integer phoneVerificationRequired) {
        this.phoneVerificationRequired = phoneVerificationRequired;
    }

    public void setPhoneVerified(Integer phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setQuestionsVerified(Integer questionsVerified) {
        this.questionsVerified = questionsVerified;
    }

    public void setReadReceipt(Integer readReceipt) {
        this.readReceipt = readReceipt;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
    }

    public void setRewarded(Integer rewarded) {
        this.rewarded = rewarded;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setStarChatCount(Integer starChatCount) {
        this.starChatCount = starChatCount;
    }

    public void setStarLevel(Integer starLevel) {
        this.starLevel = starLevel;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStream_id(Integer stream_id) {
        this.stream_id = stream_id;
    }

    public void setSubscriptionStatus(Integer subscriptionStatus) {
        this.subscriptionStatus = subscriptionStatus;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTranslationBalance(String translationBalance) {
        this.translationBalance = translationBalance;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    /**
     * Keeps the reference it is given; no copy is made.
     */
    public void setUserData(UserSubscription userData) {
        this.userData = userData;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setVerification_config(String verification_config) {
        this.verification_config = verification_config;
    }

    public void setVerification_datetime(String verification_datetime) {
        this.verification_datetime = verification_datetime;
    }
}
