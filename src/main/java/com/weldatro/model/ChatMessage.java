/*
 * One chat message record as sent by the server: ids, type and action codes, per-user tracking
 * fields and the message keys. The message body is a nested ChatMessage2 object rather than plain
 * text. Only the ids, creation time, body and key list have getters.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatMessage {
    @SerializedName("message_id")
    @Expose
    private Integer messageId;
    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;
    @SerializedName("message")
    @Expose
    private ChatMessage2 message;
    @SerializedName("message_type")
    @Expose
    private Integer messageType;
    @SerializedName("action")
    @Expose
    private Integer action;
    @SerializedName("action_done_by")
    @Expose
    private String actionDoneBy;
    @SerializedName("action_done_on")
    @Expose
    private String actionDoneOn;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * participants, delivered_to, read_by, cleared_by and deleted_by are each a single string, not
     * a list. This class does not split them into separate user ids.
     */
    @SerializedName("participants")
    @Expose
    private String participants;
    @SerializedName("delivered_to")
    @Expose
    private String deliveredTo;
    @SerializedName("read_by")
    @Expose
    private String readBy;
    @SerializedName("cleared_by")
    @Expose
    private String clearedBy;
    @SerializedName("deleted_by")
    @Expose
    private String deletedBy;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Stays null when message_keys is absent, so getMessageKeys can return null.
     */
    @SerializedName("message_keys")
    @Expose
    private List<EncryptionKeyEntry> messageKeys = null;

    public Integer getConversationId() {
        return conversationId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public ChatMessage2 getMessage() {
        return message;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public List<EncryptionKeyEntry> getMessageKeys() {
        return messageKeys;
    }

    public Integer getUserId() {
        return userId;
    }
}
