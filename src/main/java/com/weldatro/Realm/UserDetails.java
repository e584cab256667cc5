/*
 * Realm row holding one participant's profile, one row per user id, with Gson mapping each field
 * from the snake_case key named on it. Several accessors use names that differ from their field:
 * setDisplayName and getDisplayName work on fullName, setProfileImage with getProfilePic and
 * getProfilePicUrl on profilePic, setAbout on bio, setOnlineStatus on status, and setBlockStatus
 * on isBlocked. Many fields have only a getter or only a setter in this class. A value written
 * through a setter may therefore not be readable back here, and a getter may have no setter.
 */
package com.weldatro.Realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chat participant's profile as stored locally (the migration's "RealmFollowers"), saved from
 * a Participant and read back into one.
 */
public class UserDetails extends RealmObject {

    /**
     * Primary key, so at most one row exists per user id. Saving the same participant again has to
     * go through an update, or Realm rejects the duplicate key.
     */
    @PrimaryKey
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("app_language")
    private String appLanguage;

    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    @Expose
    @SerializedName("device_token_voip")
    private String deviceTokenVoip;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    /**
     * lastSeen and readReceipt are primitive ints, so an absent key reads as 0. The Integer fields
     * below stay null instead.
     */
    @Expose
    @SerializedName("last_seen")
    private int lastSeen;

    @Expose
    @SerializedName("read_receipt")
    private int readReceipt;

    @Expose
    @SerializedName("created_on")
    private String createdOn;

    @Expose
    @SerializedName("public_key")
    private String publicKey;

    @Expose
    @SerializedName("bio")
    private String bio;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Integer rather than int, so null means the key was absent, which differs from 0. getPrivate
     * returns it unchanged, so a caller must check for null before unboxing.
     */
    @Expose
    @SerializedName("is_private")
    private Integer isPrivate;

    /**
     * Unlike the other fields, its JSON key is camelCase. It has a getter but no setter in this
     * class.
     */
    @Expose
    @SerializedName("isSelected")
    private boolean isSelected;

    @Expose
    @SerializedName("is_blocked")
    private Integer isBlocked;

    @Expose
    @SerializedName("country_code")
    private String countryCode;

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
    @SerializedName("status_text")
    private String statusText;

    @Expose
    @SerializedName("privacy_about")
    private Integer privacyAbout;

    @Expose
    @SerializedName("privacy_last_seen")
    private Integer privacyLastSeen;

    @Expose
    @SerializedName("privacy_profile_photo")
    private Integer privacyProfilePhoto;

    @Expose
    @SerializedName("verified")
    private Integer verified;

    @Expose
    @SerializedName("role")
    private Integer role;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Writes fullName, read under the key full_name. There is no separate display-name field.
     */
    public void setDisplayName(String fullName) {
        this.fullName = fullName;
    }

    public String getDisplayName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Returns the same profilePic value as getProfilePic.
     */
    public String getProfilePicUrl() {
        return profilePic;
    }

    public void setProfileImage(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public String getChatLanguage() {
        return chatLanguage;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceTokenVoip() {
        return deviceTokenVoip;
    }

    public String getDeviceType() {
        return deviceType;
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

    public String getCreatedOn() {
        return createdOn;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getBio() {
        return bio;
    }

    /**
     * Stores into bio, the value getBio returns.
     */
    public void setAbout(String bio) {
        this.bio = bio;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores into status, the value getStatus returns.
     */
    public void setOnlineStatus(String status) {
        this.status = status;
    }

    public Integer getPrivate() {
        return isPrivate;
    }

    public boolean getSelected() {
        return isSelected;
    }

    public Integer getBlocked() {
        return isBlocked;
    }

    /**
     * Writes isBlocked, which getBlocked reads back. Null is kept as null.
     */
    public void setBlockStatus(Integer isBlocked) {
        this.isBlocked = isBlocked;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setPrivacyAbout(Integer privacyAbout) {
        this.privacyAbout = privacyAbout;
    }

    public void setPrivacyLastSeen(Integer privacyLastSeen) {
        this.privacyLastSeen = privacyLastSeen;
    }

    public void setPrivacyProfilePhoto(Integer privacyProfilePhoto) {
        this.privacyProfilePhoto = privacyProfilePhoto;
    }

    /**
     * Unlike StarUser.setVerified, null is stored as given, because this field is an Integer.
     */
    public void setVerified(Integer verified) {
        this.verified = verified;
    }

    public void setRole(Integer role) {
        this.role = role;
    }
}
