/*
 * Holds the payload of an authentication reply, filled by Gson from the keys named in each
 * @SerializedName: a verification config string plus lists of conversations, unread messages,
 * participants and delete requests. Each list starts as null and stays null when its key is
 * absent, so callers must null-check before iterating.
 */
package com.weldatro.model;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.Conversation;
import com.weldatro.Realm.UserAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthData {
    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("verification_config")
    @Expose
    private String verificationConfig;

    @SerializedName("conversations")
    @Expose
    private List<Conversation> conversations = null;

    @SerializedName("unread_messages")
    @Expose
    private List<ConversationMessage> unreadMessages = null;

    @SerializedName("participants")
    @Expose
    private List<UserAccount> participants = null;

    /**
     * Unread messages deserialize into ConversationMessage objects, but delete requests
     * deserialize into RealmChatMessage objects.
     */
    @SerializedName("delete_requests")
    @Expose
    private List<RealmChatMessage> deleteRequests = null;

    public List<Conversation> getConversations() {
        return conversations;
    }

    public List<RealmChatMessage> getDeleteRequests() {
        return deleteRequests;
    }

    public List<UserAccount> getParticipants() {
        return participants;
    }

    public List<ConversationMessage> getUnreadMessages() {
        return unreadMessages;
    }

    public String getVerificationConfig() {
        return verificationConfig;
    }

}
