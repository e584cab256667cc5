/*
 * Per-user delivery state of one message, persisted by Realm as a RealmObject and also mapped from
 * JSON. Every field is boxed, so unset values are null rather than zero. getStatus/setStatus and
 * getMessageStatus/setMessageStatus read and write the same messageStatus field, so either pair
 * can be used.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MessageStatus extends RealmObject {

    @SerializedName("message_status_id")
    @Expose
    private Integer messageStatusId;
    @SerializedName("message_id")
    @Expose
    private Integer messageId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * The status is an integer code, and this class does not define or limit its values.
     */
    @SerializedName("message_status")
    @Expose
    private Integer messageStatus;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    /**
     * readAt and deliveredAt are plain strings, and no format is enforced here.
     */
    @SerializedName("read_at")
    @Expose
    private String readAt;
    @SerializedName("delivered_at")
    @Expose
    private String deliveredAt;

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * On a Realm-managed instance, this setter and the others must run inside a write transaction.
     * On an unmanaged instance they only set the field.
     */
    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(Integer messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setMessageStatusId(Integer messageStatusId) {
        this.messageStatusId = messageStatusId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public Integer getStatus() {
        return messageStatus;
    }

    public void setStatus(Integer status) {
        this.messageStatus = status;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public String getDeliveredAt() {
        return deliveredAt;
    }

    public void setDeliveredAt(String deliveredAt) {
        this.deliveredAt = deliveredAt;
    }
}
