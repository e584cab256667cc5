/*
 * Gson model wrapping one ChatMessage2 with per-message delivery data: message id, send flag,
 * delivery and read strings, upload status, a status list and message keys. deliveredTo and readBy
 * start as "NONE" and uploadingStatus as "3", so those values remain when JSON omits the keys.
 * equals matches two wrappers on their embedded ChatMessage2 record ids, falling back to message
 * ids.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessage2 {

    @Expose
    @SerializedName("message_id")
    private Integer messageId;

    @Expose
    @SerializedName("message")
    private ChatMessage2 message;

    @Expose
    @SerializedName("is_send")
    private String isSend;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("delivered_to")
    private String deliveredTo = "NONE";

    @Expose
    @SerializedName("read_by")
    private String readBy = "NONE";

    @Expose
    @SerializedName("uploading_status")
    private String uploadingStatus = "3";

    /**
     * Starts as null, unlike messageKeys, so getStatus needs a null check before iterating.
     */
    @Expose
    @SerializedName("status")
    private List<MessageStatus> status = null;

    /**
     * Starts as an empty list, and getMessageKeys returns this same list, so adding to the
     * returned list changes this object.
     */
    @Expose
    @SerializedName("message_keys")
    private List<MessageKey> messageKeys = new ArrayList<>();

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMessage(ChatMessage2 message) {
        this.message = message;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setStatus(List<MessageStatus> status) {
        this.status = status;
    }

    public String getDeliveredTo() {
        return deliveredTo;
    }

    public void setDeliveredTo(String deliveredTo) {
        this.deliveredTo = deliveredTo;
    }

    public String getIsSend() {
        return isSend;
    }

    public void setIsSend(String isSend) {
        this.isSend = isSend;
    }

    public ChatMessage2 getMessage() {
        return message;
    }

    public void setReadBy(String readBy) {
        this.readBy = readBy;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setUploadingStatus(String uploadingStatus) {
        this.uploadingStatus = uploadingStatus;
    }

    // Matches on the local record id first, then on the server message id.
    @Override
    public boolean equals(Object obj) {


        // The null and type checks both return false before any cast, so the casts below cannot
        // fail.
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ConversationMessage2)) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // Both sides need a non-null embedded message or this throws. Because ChatMessage2 starts
        // recordId at 0, two messages that never got a record id both hold 0 and compare equal
        // here; record ids 5 and 7 return false without looking at message ids.
        if ((this.getMessage().getRecordId() != null) && (((ConversationMessage2) obj)).getMessage().getRecordId() != null) {
            return (this.getMessage().getRecordId().equals(((ConversationMessage2) obj).getMessage().getRecordId()));
        }
        // Reached only when either record id is null; for example message ids 12 and 12 return
        // true.
        if ((this.getMessageId() != null) && (((ConversationMessage2) obj)).getMessageId() != null) {
            return (this.getMessageId().equals(((ConversationMessage2) obj).getMessageId()));
        }
        // A pair with no id usable on both sides is unequal unless it is the same object.
        return false;
    }

    public List<MessageKey> getMessageKeys() {
        return messageKeys;
    }

    public String getReadBy() {
        return readBy;
    }

    public List<MessageStatus> getStatus() {
        return status;
    }

    public String getUploadingStatus() {
        return uploadingStatus;
    }

    @SerializedName("conversation_id")
    private String conversationId;

    @SerializedName("tags")
    private String tags;

    @SerializedName("is_mine")
    private String isMine;

    @SerializedName("sender_id")
    private String senderId;

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }
}
