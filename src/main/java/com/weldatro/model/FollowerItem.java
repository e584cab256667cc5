/*
 * Carries one follower entry that Gson parses from JSON keys such as follower_id and
 * follower_name. With no setters, the fields get values only through deserialization, and a key
 * that is missing leaves its field null.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowerItem {
    @SerializedName("follower_pic")
    @Expose
    private String followerPic;

    @SerializedName("follower_id")
    @Expose
    private Integer followerId;

    @SerializedName("follower_name")
    @Expose
    private String followerName;

    @SerializedName("type")
    @Expose
    private Integer type;

    @SerializedName("follower_username")
    @Expose
    private String followerUsername;

    /**
     * receiverId and contactUserId are Strings, unlike the Integer followerId, so comparing any of
     * them with followerId needs a conversion first.
     */
    @SerializedName("receiver_id")
    @Expose
    private String receiverId;

    @SerializedName("public_key")
    @Expose
    private String publicKey;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("is_private")
    @Expose
    private String isPrivate;

    @SerializedName("contact_user_id")
    @Expose
    private String contactUserId;

    public String getContactUserId() {
        return contactUserId;
    }

    public Integer getFollowerId() {
        return followerId;
    }

    public String getFollowerName() {
        return followerName;
    }

    public String getFollowerPic() {
        return followerPic;
    }

    public String getFollowerUsername() {
        return followerUsername;
    }

    public String getIsPrivate() {
        return isPrivate;
    }

    public String getMessage() {
        return message;
    }

    public Integer getType() {
        return type;
    }
}
