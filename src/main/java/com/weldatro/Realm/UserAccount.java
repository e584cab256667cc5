/*
 * Stores one user's account and device details as a Realm record that Gson maps to and from JSON
 * keys such as "user_id" and "full_name". The constructor seeds most text fields with an empty
 * string, so their getters return "" rather than null until set. Numeric ids and flags are
 * primitives that default to 0, and a few boxed fields stay null. getFullNameDisplay is the one
 * accessor that transforms its value, passing fullName through AppUtils.decodeString; every other
 * accessor reads or writes its field directly.
 */
package com.weldatro.Realm;

import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserAccount extends RealmObject {

    /**
     * A primitive, so JSON without "user_id" leaves it 0 rather than null.
     */
    @Expose
    @SerializedName("user_id")
    private int userId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    @Expose
    @SerializedName("user_name")
    private String userName;

    /**
     * Returns fullName passed through AppUtils.decodeString rather than the raw stored text.
     */
    public String getFullNameDisplay() {
        // This class has no plain getter for fullName, so decoded text is its only read path here.
        return AppUtils.decodeString(fullName);
    }

    @SerializedName("link_count")
    private Integer linkCount;

    public void setLinkCount(Integer linkCount) {
        this.linkCount = linkCount;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    @Expose
    @SerializedName("phone")
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    @Expose
    @SerializedName("email")
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Expose
    @SerializedName("country_code")
    private String countryCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Expose
    @SerializedName("app_language")
    private String appLanguage;

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;

    public String getChatLanguage() {
        return chatLanguage;
    }

    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }

    /**
     * Unlike appLanguage and chatLanguage, the constructor does not seed this field, so it is null
     * until setLanguage or Gson sets it.
     */
    @Expose
    @SerializedName("language")
    private String language;

    public void setLanguage(String language) {
        this.language = language;
    }

    @Expose
    @SerializedName("gender")
    private String gender;

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Boxed, so it stays null, not 0, when "follow_status" is absent. The same holds for isOnline
     * and linkCount.
     */
    @Expose
    @SerializedName("follow_status")
    private Integer followStatus;

    public void setFollowStatus(Integer followStatus) {
        this.followStatus = followStatus;
    }

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    @Expose
    @SerializedName("device_token_voip")
    private String deviceTokenVoip;

    public String getDeviceTokenVoip() {
        return deviceTokenVoip;
    }

    public void setDeviceTokenVoip(String deviceTokenVoip) {
        this.deviceTokenVoip = deviceTokenVoip;
    }

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    @Expose
    @SerializedName("bio")
    private String bio;

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Expose
    @SerializedName("stream_id")
    private int streamId;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    @Expose
    @SerializedName("read_receipt")
    private int readReceipt;

    public int getReadReceipt() {
        return readReceipt;
    }

    public void setReadReceipt(int readReceipt) {
        this.readReceipt = readReceipt;
    }

    /**
     * Separate from encryptedKey ("encrypted_key"); setKey leaves that field unchanged.
     */
    @Expose
    @SerializedName("key")
    private String key;

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * Held as an int here, while Conversation keeps the same "last_seen" key as a String, so the
     * two classes store this value in different forms.
     */
    @Expose
    @SerializedName("last_seen")
    private int lastSeen;

    public int getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(int lastSeen) {
        this.lastSeen = lastSeen;
    }

    @Expose
    @SerializedName("is_blocked")
    private int isBlocked;

    public int getIsBlocked() {
        return isBlocked;
    }

    public void setIsBlocked(int isBlocked) {
        this.isBlocked = isBlocked;
    }

    /**
     * Not seeded by the constructor, so getStatus returns null until a value is set, unlike getBio
     * or getPhone, which start at "".
     */
    @Expose
    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Expose
    @SerializedName("is_online")
    private Integer isOnline;

    public void setIsOnline(Integer isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * This class gives it a getter but no setter, so the constructor's "" remains until Gson fills
     * it from "encrypted_key".
     */
    @Expose
    @SerializedName("encrypted_key")
    private String encryptedKey;

    public String getEncryptedKey() {
        return encryptedKey;
    }

    /**
     * Seeds fourteen String fields with "". language, gender and status are left null, as are the
     * Integer fields linkCount, followStatus and isOnline. Gson runs this constructor first, so
     * keys missing from the JSON keep these defaults.
     */
    public UserAccount() {
        fullName = "";
        profilePic = "";
        userName = "";
        phone = "";
        email = "";
        countryCode = "";
        appLanguage = "";
        chatLanguage = "";
        deviceToken = "";
        deviceTokenVoip = "";
        deviceType = "";
        bio = "";
        key = "";
        encryptedKey = "";
    }

    @Expose
    @SerializedName("is_selected")
    private boolean isSelected;
}
