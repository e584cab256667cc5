/*
 * Wraps one ChatMessage2 with its conversation, message and user ids, its delivery and read
 * strings, and a list of MessageKey entries. userId has no accessor.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConversationMessage {

    public ConversationMessage() {
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public void setMessage(ChatMessage2 message) {
        this.message = message;
    }

    public String getDeliveredTo() {
        return deliveredTo;
    }

    public ChatMessage2 getMessage() {
        return message;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public List<MessageKey> getMessageKeys() {
        return messageKeys;
    }

    public String getReadBy() {
        return readBy;
    }

    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;

    @SerializedName("message_id")
    @Expose
    private Integer messageId;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    @SerializedName("message")
    @Expose
    private ChatMessage2 message;

    /**
     * Both strings default to the literal NONE, so a missing key reads as NONE rather than null.
     */
    @SerializedName("delivered_to")
    @Expose
    private String deliveredTo = "NONE";

    @SerializedName("read_by")
    @Expose
    private String readBy = "NONE";

    /**
     * Starts as an empty list, so getMessageKeys returns non-null unless the JSON supplies an
     * explicit null.
     */
    @SerializedName("message_keys")
    @Expose
    private List<MessageKey> messageKeys = new ArrayList<>();

}
