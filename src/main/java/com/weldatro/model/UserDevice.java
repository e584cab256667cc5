/*
 * Describes a user along with device and profile details: device tokens, device type, name,
 * picture, contact data, two keys, stream id, online status and chat language. Most fields can
 * only be written through setters; only userId, fullName and profilePic can be read back. Equality
 * depends on userId alone and holds only for positive ids, so an instance without a positive id is
 * equal to nothing but itself.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDevice {

    public String getFullName() {
        return fullName;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public UserDevice() {
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Integer, so it may be null; equals treats a null id as having no identity.
     */
    @Expose
    @SerializedName("user_id")
    private Integer userId;

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    @Expose
    @SerializedName("device_token_voip")
    private String deviceTokenVoip;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("profile_pic")
    private String profilePic;

    /**
     * key and encryptedKey are separate fields with separate setters, so setting one does not
     * change the other.
     */
    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("encrypted_key")
    private String encryptedKey;

    public String getProfilePic() {
        return profilePic;
    }

    /**
     * Primitive int, so it reads 0 when the stream_id key is missing.
     */
    @Expose
    @SerializedName("stream_id")
    private int streamId;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("phone")
    private String phoneNumber;

    @Expose
    @SerializedName("user_name")
    private String username;

    @Expose
    @SerializedName("online_status")
    private Integer onlineStatus;

    @Expose
    @SerializedName("chat_language")
    private String chatLanguage;

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDeviceTokenVoip(String deviceTokenVoip) {
        this.deviceTokenVoip = deviceTokenVoip;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEncryptedKey(String encryptedKey) {
        this.encryptedKey = encryptedKey;
    }

    /**
     * The checks run in order: null, wrong type, same reference, then the id comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null ) {
            return false;
        }
        if (!(obj instanceof UserDevice)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // Both ids must be non-null before they are turned into strings and parsed.
        if(getUserId()!=null && ((UserDevice) obj).getUserId()!=null ){
            if(! (getUserId()+"").equals("") && ! (getUserId()+"").equals("null")) {
                if (!( ((UserDevice) obj).getUserId()+"").equals("") && !( ((UserDevice) obj).getUserId()+"").equals("null")) {
                    // Both ids must be above 0. Ids 42 and 42 compare as "42" and "42" and match,
                    // while a zero or negative id on either side falls through to false.
                    if (Integer.parseInt(getUserId()+"") > 0 && Integer.parseInt(((UserDevice) obj).getUserId()+"") > 0) {
                        String obj_id = String.valueOf(((UserDevice) obj).getUserId());
                        String current_id = String.valueOf(getUserId());
                        return current_id.equals(obj_id);
                    }
                }
            }
        }

        // Reached when any id check fails.
        return false;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setChatLanguage(String chatLanguage) {
        this.chatLanguage = chatLanguage;
    }
}
