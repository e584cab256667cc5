/*
 * Broad Gson model that covers the different shapes the user-returning calls send. Most fields are
 * filled only by the calls whose reply carries their key, and otherwise stay null, or 0 for the
 * int fields. Near-duplicate fields such as profilePic, profilePicUrl and profileImage, or
 * blockStatus, isBlocked and blocked, are kept apart, and no getter falls back from one to
 * another. Some values are reachable under two accessor names, and several fields have only a
 * setter or only a getter.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the participant, follower and contact lists of the API return it. The user name and
 * the phone number are read under either of their two keys.
 */
public class Participant {

    /**
     * friend_id is a separate value with only a getter. Nothing here substitutes it for userId.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("friend_id")
    @Expose
    private Integer friendId;
    /**
     * name, fullName, firstName and displayName come from four different keys. No getter falls
     * back between them, so a caller must read the one its call fills.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * When reading, Gson accepts either user_name or username. If both appear, the one processed
     * last wins. When writing, only user_name is emitted.
     */
    @SerializedName(value = "user_name", alternate = {"username"})
    @Expose
    private String userName;
    @SerializedName("display_name")
    @Expose
    private String displayName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Same rule as userName: phone or phone_number is accepted on reading, and only phone is
     * written.
     */
    @SerializedName(value = "phone", alternate = {"phone_number"})
    @Expose
    private String phone;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    /**
     * Has a setter but no getter, so a value set here cannot be read back through this class.
     */
    @SerializedName("profile_pic_url")
    @Expose
    private String profilePicUrl;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("status_message")
    @Expose
    private String statusMessage;
    @SerializedName("status_text")
    @Expose
    private String statusText;
    @SerializedName("default_status")
    @Expose
    private String defaultStatus;
    @SerializedName("encoded_status")
    @Expose
    private String encodedStatus;
    @SerializedName("app_language")
    @Expose
    private String appLanguage;
    @SerializedName("chat_language")
    @Expose
    private String chatLanguage;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("online_status")
    @Expose
    private String onlineStatus;
    /**
     * Numeric flag that is independent of the onlineStatus text. Neither value is derived from the
     * other.
     */
    @SerializedName("is_online")
    @Expose
    private Integer isOnline;
    /**
     * Three block values from three keys (block_status, is_blocked, blocked). Setting one leaves
     * the other two unchanged.
     */
    @SerializedName("block_status")
    @Expose
    private Integer blockStatus;
    @SerializedName("is_blocked")
    @Expose
    private Integer isBlocked;
    @SerializedName("blocked")
    @Expose
    private Integer blocked;
    @SerializedName("follow_status")
    @Expose
    private Integer followStatus;
    @SerializedName("privacy")
    @Expose
    private Integer privacy;
    @SerializedName("privacy_status")
    @Expose
    private Integer privacyStatus;
    @SerializedName("privacy_about")
    @Expose
    private Integer privacyAbout;
    @SerializedName("privacy_last_seen")
    @Expose
    private Integer privacyLastSeen;
    @SerializedName("privacy_profile_photo")
    @Expose
    private Integer privacyProfilePhoto;
    /**
     * Filled from the key private and independent of privacy and privacyStatus.
     */
    @SerializedName("private")
    @Expose
    private Integer isPrivate;
    @SerializedName("role")
    @Expose
    private Integer role;
    @SerializedName("verified")
    @Expose
    private Integer verified;
    /**
     * Primitive ints, so an absent key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("last_seen")
    @Expose
    private int lastSeen;
    @SerializedName("read_receipt")
    @Expose
    private int readReceipt;
    @SerializedName("unread_count")
    @Expose
    private int unreadCount;
    @SerializedName("conversation_id")
    @Expose
    private int conversationId;
    @SerializedName("conversation_name")
    @Expose
    private String conversationName;
    @SerializedName("conversation_image")
    @Expose
    private String conversationImage;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("device_token_voip")
    @Expose
    private String deviceTokenVoip;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("public_key")
    @Expose
    private String publicKey;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    /**
     * Carries no Gson annotations, so no API key names it. It starts false, and within this class
     * only setSelected changes it.
     */
    private boolean selected;

    /**
     * Writes isPrivate, which has no matching getter here.
     */
    public void setPrivate(Integer isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getFriendId() {
        return friendId;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Reads the same userName field as getUserName.
     */
    public String getUsername() {
        return userName;
    }

    /**
     * Writes the same field as setUserName, so calling either one replaces the value both getters
     * return.
     */
    public void setUsername(String username) {
        this.userName = username;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Alias of getPhone. setPhoneNumber is the only setter for phone.
     */
    public String getPhoneNumber() {
        return phone;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phone = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getGender() {
        return gender;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * The only accessor for profilePicUrl. It does not touch profilePic.
     */
    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    /**
     * Reads profile_image only and is unaffected by setProfilePic or setProfilePicUrl.
     */
    public String getProfileImage() {
        return profileImage;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * bio has no getter here, and getAbout returns the separate about field, so setBio leaves
     * getAbout unchanged.
     */
    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * statusMessage has no getter, and getStatusText reads the separate status_text value, not
     * this one.
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    /**
     * Returned exactly as received. Nothing in this class decodes it.
     */
    public String getEncodedStatus() {
        return encodedStatus;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getChatLanguage() {
        return chatLanguage;
    }

    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    public String getLanguage() {
        return language;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public Integer getIsOnline() {
        return isOnline;
    }

    public Integer getBlockStatus() {
        return blockStatus;
    }

    public void setBlockStatus(Integer blockStatus) {
        this.blockStatus = blockStatus;
    }

    public Integer getIsBlocked() {
        return isBlocked;
    }

    /**
     * Writes isBlocked only. getBlockStatus keeps returning blockStatus.
     */
    public void setIsBlocked(Integer isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * The blocked value has no getter in this class.
     */
    public void setBlocked(Integer blocked) {
        this.blocked = blocked;
    }

    public Integer getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    public Integer getPrivacy() {
        return privacy;
    }

    public Integer getPrivacyStatus() {
        return privacyStatus;
    }

    public Integer getPrivacyAbout() {
        return privacyAbout;
    }

    public Integer getPrivacyLastSeen() {
        return privacyLastSeen;
    }

    public Integer getPrivacyProfilePhoto() {
        return privacyProfilePhoto;
    }

    public Integer getRole() {
        return role;
    }

    public Integer getVerified() {
        return verified;
    }

    public int getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(int lastSeen) {
        this.lastSeen = lastSeen;
    }

    public int getReadReceipt() {
        return readReceipt;
    }

    public void setReadReceipt(int readReceipt) {
        this.readReceipt = readReceipt;
    }

    /**
     * No setter is defined, so the value stays as parsed, or 0 if the key was absent.
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    public int getConversationId() {
        return conversationId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public String getConversationImage() {
        return conversationImage;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * deviceTokenVoip has a setter but no getter in this class.
     */
    public void setDeviceTokenVoip(String deviceTokenVoip) {
        this.deviceTokenVoip = deviceTokenVoip;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Reads the field filled from the key key, not publicKey.
     */
    public String getKey() {
        return key;
    }

    /**
     * publicKey has no getter here, so getKey does not reflect what is set through this method.
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * createdOn has no getter in this class.
     */
    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }
}
