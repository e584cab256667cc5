/*
 * Gson model for a user's device registration and profile: a user id, a device token, a separate
 * VoIP token, the device type, full name, profile picture, user name and an int stream id.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDeviceInfo
{

    /**
     * Boxed, so it is null when user_id is missing, unlike streamId.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("device_token")
    @Expose
    private String deviceToken;

    /**
     * Kept apart from deviceToken under its own key, device_token_voip; it has a setter but no
     * getter.
     */
    @SerializedName("device_token_voip")
    @Expose
    private String deviceTokenVoip;

    @SerializedName("device_type")
    @Expose
    private String deviceType;

    @SerializedName("full_name")
    @Expose
    private String fullName;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    /**
     * Primitive int, so it defaults to 0 when stream_id is absent or never set, and that default
     * cannot be told apart from an explicit 0.
     */
    @SerializedName("stream_id")
    @Expose
    private int streamId;

    /**
     * userName maps to user_name and is separate from fullName, which maps to full_name.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;

    public String getDeviceToken()
    {
        return deviceToken;
    }

    public void setStreamId(int streamId)
    {
        this.streamId = streamId;
    }

    public void setUserId(Integer userId)
    {
        this.userId = userId;
    }

    public void setDeviceToken(String deviceToken)
    {
        this.deviceToken = deviceToken;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceTokenVoip(String deviceTokenVoip)
    {
        this.deviceTokenVoip = deviceTokenVoip;
    }

    public String getFullName()
    {
        return fullName;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public String getProfilePic()
    {
        return profilePic;
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public int getStreamId()
    {
        return streamId;
    }

    public void setProfilePic(String profilePic)
    {
        this.profilePic = profilePic;
    }

    public Integer getUserId()
    {
        return userId;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }
}
