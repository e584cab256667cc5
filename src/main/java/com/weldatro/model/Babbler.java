/*
 * Plain Gson model for a contact row, read from the JSON key on each field or filled through
 * setters. Whether an entry is a registered user is decided by userId alone: isLocalContact and
 * isInvitable both return true exactly when it is null. getDetail picks the row's second line from
 * about and phone.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A contact as the contact screens show it: a phone-book entry, or a registered user found
 * through the contact sync (then userId is set).
 */
public class Babbler {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("saved_phone")
    @Expose
    private String savedPhone;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("last_seen")
    @Expose
    private String lastSeen;
    /**
     * registered and invited are Boolean objects, so each can be null as well as true or false.
     * getRegistered passes a null through unchanged.
     */
    @SerializedName("registered")
    @Expose
    private Boolean registered;
    @SerializedName("invited")
    @Expose
    private Boolean invited;
    @SerializedName("invite_status")
    @Expose
    private Integer inviteStatus;
    /**
     * Primitive boolean, so an entry without is_hidden reads as not hidden.
     */
    @SerializedName("is_hidden")
    @Expose
    private boolean hidden;

    /**
     * Same effect as setInvited, since both write invited. No getter for invited exists in this
     * class.
     */
    public void setIsInvited(Boolean invited) {
        this.invited = invited;
    }

    /**
     * Returns the same value as getPhone.
     */
    public String getPhoneNumber() {
        return phone;
    }

    /**
     * Second line of a contact row: the about text, else the phone number.
     */
    public String getDetail() {
        // An empty about counts as missing. With about "" and phone "12345" the result is "12345",
        // and with about "Hi" it is "Hi". If about is absent and phone is null, the result is
        // null.
        return about != null && !about.isEmpty() ? about : phone;
    }

    /**
     * A phone-book entry without an account: its picture is a local file and it can be invited.
     */
    public boolean isLocalContact() {
        // Tests userId only. An entry with registered true but no userId still counts as local.
        return userId == null;
    }

    public boolean isInvitable() {
        // Same test as isLocalContact, so the two always agree.
        return userId == null;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSavedPhone() {
        return savedPhone;
    }

    public void setSavedPhone(String savedPhone) {
        this.savedPhone = savedPhone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    /**
     * profile_image is a separate key from profile_pic and has no setter here. getProfilePic never
     * falls back to it.
     */
    public String getProfileImage() {
        return profileImage;
    }

    public String getAbout() {
        return about;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastSeen() {
        return lastSeen;
    }

    public Boolean getRegistered() {
        return registered;
    }

    public void setInvited(Boolean invited) {
        this.invited = invited;
    }

    public Integer getInviteStatus() {
        return inviteStatus;
    }

    public boolean isHidden() {
        return hidden;
    }
}
