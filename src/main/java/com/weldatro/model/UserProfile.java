/*
 * A user's profile as read from JSON, covering identity, contact, device, location, settings and
 * payment fields. Only four getters exist: id, user name and profile picture are returned as
 * stored, while getFullName passes the stored full name through AppUtils.decodeString on each
 * call. Every number is boxed, so any key missing from the reply leaves its field null.
 */
package com.weldatro.model;


import com.weldatro.utils.AppUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Holds the full name exactly as received. Any code added to this class that reads the field
     * directly gets that raw value and skips the AppUtils.decodeString step applied by
     * getFullName.
     */
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The verification, status and preference fields are Integer codes, not booleans, and this
     * class does not constrain their values.
     */
    @SerializedName("email_verified")
    @Expose
    private Integer emailVerified;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phone_verified")
    @Expose
    private Integer phoneVerified;
    @SerializedName("questions_verified")
    @Expose
    private Integer questionsVerified;
    @SerializedName("bio")
    @Expose
    private String bio;
    @SerializedName("login_type")
    @Expose
    private Integer loginType;
    @SerializedName("user_type")
    @Expose
    private Integer userType;
    @SerializedName("linked_user_id")
    @Expose
    private Integer linkedUserId;
    @SerializedName("social_id")
    @Expose
    private Integer socialId;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_token")
    @Expose
    private String deviceToken;
    @SerializedName("read_receipt")
    @Expose
    private Integer readReceipt;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    /**
     * lat and lon are boxed Doubles that are null when absent, so they need a null check before
     * any coordinate arithmetic.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;
    @SerializedName("date_of_birth")
    @Expose
    private String dateOfBirth;
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("is_enabled")
    @Expose
    private Integer isEnabled;
    @SerializedName("is_blocked")
    @Expose
    private Integer isBlocked;
    @SerializedName("is_deleted")
    @Expose
    private Integer isDeleted;
    @SerializedName("app_language")
    @Expose
    private String appLanguage;
    @SerializedName("chat_language")
    @Expose
    private String chatLanguage;
    @SerializedName("rewarded")
    @Expose
    private Integer rewarded;
    @SerializedName("public_key")
    @Expose
    private String publicKey;
    @SerializedName("badge_count")
    @Expose
    private Integer badgeCount;
    @SerializedName("channel_created")
    @Expose
    private Integer channelCreated;
    @SerializedName("is_private")
    @Expose
    private Integer isPrivate;
    /**
     * last_seen is an Integer here, unlike the string timestamps in created_on and updated_on.
     */
    @SerializedName("last_seen")
    @Expose
    private Integer lastSeen;
    @SerializedName("star_level")
    @Expose
    private Integer starLevel;
    @SerializedName("message_notification")
    @Expose
    private Integer messageNotification;
    @SerializedName("group_notification")
    @Expose
    private Integer groupNotification;
    @SerializedName("stripe_customer_id")
    @Expose
    private String stripeCustomerId;
    @SerializedName("created_on")
    @Expose
    private String createdOn;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;

    /**
     * Runs AppUtils.decodeString on every call and does not cache the result, so the stored field
     * itself is never changed.
     */
    public String getFullName() {
        return AppUtils.decodeString(fullName);
    }

    public Integer getId() {
        return id;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getUserName() {
        return userName;
    }
}
