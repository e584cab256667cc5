/*
 * Gson-bound record of one call as delivered in CallLogData; it mixes numeric ids held as Integer
 * with ids, times and durations held as strings, and offers getters plus a setter for userName.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallRecord {

    @Expose
    @SerializedName("call_id")
    private Integer callId;

    @Expose
    @SerializedName("user_id")
    private Integer userId;

    /**
     * Unlike userId this id is a string, so comparing the two needs a conversion on one side.
     */
    @Expose
    @SerializedName("receiver_id")
    private String receiverId;

    @Expose
    @SerializedName("call_time")
    private String callTime;

    @Expose
    @SerializedName("joined_by")
    private String joinedBy;

    @Expose
    @SerializedName("rejected_by")
    private String rejectedBy;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("call_type")
    private Integer callType;

    /**
     * Duration is kept as raw text; any arithmetic on it has to parse it first.
     */
    @Expose
    @SerializedName("call_duration")
    private String callDuration;

    @Expose
    @SerializedName("missed_by")
    private String missedBy;

    @Expose
    @SerializedName("conversation_id")
    private String conversationId;

    public String getCallDuration() {
        return this.callDuration;
    }

    /**
     * The only setter in the class, letting callers overwrite the name bound from "user_name"
     * after parsing.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Declared after the accessor that uses it; where a field sits in the source has no effect on
     * which key fills it.
     */
    @Expose
    @SerializedName("user_name")
    private String userName;

    @Expose
    @SerializedName("receiver_name")
    private String receiverName;

    @Expose
    @SerializedName("user_profile_pic")
    private String userProfilePic;

    @Expose
    @SerializedName("receiver_profile_pic")
    private String receiverProfilePic;

    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    @Expose
    @SerializedName("device_token")
    private String deviceToken;

    @Expose
    @SerializedName("device_type")
    private String deviceType;

    /**
     * Held as Integer, unlike the string ids above, and it has no getter in this class.
     */
    @Expose
    @SerializedName("stream_id")
    private Integer streamId;

    public Integer getCallType() {
        return this.callType;
    }

    public String getConversationId() {
        return this.conversationId;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getMissedBy() {
        return this.missedBy;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public String getRejectedBy() {
        return this.rejectedBy;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getUserProfilePic() {
        return this.userProfilePic;
    }
}
