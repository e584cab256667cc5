/*
 * Carries one call's identifiers between JSON and code: sender, receiver, conversation, call type
 * and two separate call ids, each under its own JSON key. Every field has a getter and a setter,
 * and Gson can create instances through the implicit no-args constructor and fill the fields by
 * reflection.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// Call Model
public class CallInfo {

    /**
     * Primitive int, so it reads 0 rather than null when the userID key is missing from the JSON.
     */
    @SerializedName("userID")
    @Expose
    private int userId;
    @SerializedName("sender_id")
    @Expose
    private String senderId;
    @SerializedName("receiver_id")
    @Expose
    private String receiverId;
    @SerializedName("call_type")
    @Expose
    private String callType;
    @SerializedName("conversation_id")
    @Expose
    private String conversationId;
    @SerializedName("agora_call_id")
    @Expose
    private String agoraCallId;


    public String getAgoraCallId() {
        return agoraCallId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }



    public void setAgoraCallId(String agoraCallId) {
        this.agoraCallId = agoraCallId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * Declared after its accessors. It maps call_id, a key separate from agora_call_id, so the two
     * ids are set and read independently of each other.
     */
    @SerializedName("call_id")
    @Expose
    private String callId;

    /**
     * @return The callType
     */
    public String getCallType() {
        return callType;
    }

    /**
     * @param callType The call_type
     */
    public void setCallType(String callType) {
        this.callType = callType;
    }

    /**
     * @return The conversationId
     */
    public String getConversationId() {
        return conversationId;
    }

    /**
     * @param conversationId The conversation_id
     */
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * @return The receiverId
     */
    public String getReceiverId() {
        return receiverId;
    }

    /**
     * @param receiverId The receiver_id
     */
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * @return The senderId
     */
    public String getSenderId() {
        return senderId;
    }

    /**
     * @param senderId The sender_id
     */
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getUserId() {
        return userId;
    }
}
