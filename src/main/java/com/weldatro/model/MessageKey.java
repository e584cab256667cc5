package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user's key entry in a conversation or friend-key list from the server.
 */
public class MessageKey {

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * The friend's public key; callers store it as that user's key (saveUserInfo).
     */
    @Expose
    @SerializedName("public_key")
    private String userName;

    @Expose
    @SerializedName("key")
    private String key;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getKey() {
        return key;
    }
}
