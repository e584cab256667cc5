package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recipient's copy of a message key: the key encrypted for that user.
 */
public class MessageKey {

    /**
     * The user id is a String here, while Participant holds an Integer, so comparing the two needs
     * a conversion.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("key")
    @Expose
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
