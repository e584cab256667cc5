package com.weldatro.model;

import com.weldatro.Realm.UserAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payload for one conversation: its id, a ConversationSummary with its info, the list of
 * ConversationMessage2 messages and the UserAccount participants, all read from JSON and exposed
 * through getters.
 */
public class ConversationData {
    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("conversation_id")
    @Expose
    private Integer conversationId;
    @SerializedName("conversation_info")
    @Expose
    private ConversationSummary conversationInfo;
    /**
     * Both lists are null rather than empty when their keys are missing, so callers should check
     * them before looping.
     */
    @SerializedName("messages")
    @Expose
    private List<ConversationMessage2> messages = null;
    @SerializedName("participants")
    @Expose
    private List<UserAccount> participants = null;

    public String getAccessToken() {
        return accessToken;
    }

    public Integer getConversationId() {
        return conversationId;
    }

    public ConversationSummary getConversationInfo() {
        return conversationInfo;
    }

    public List<ConversationMessage2> getMessages() {
        return messages;
    }

    public List<UserAccount> getParticipants() {
        return participants;
    }
}
