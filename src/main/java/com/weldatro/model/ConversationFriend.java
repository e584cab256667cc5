/*
 * Pairs a conversation id with a friend id and defines equality on the conversation id only, which
 * requires both ids to be positive.
 */
package com.weldatro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConversationFriend {

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Primitive int, so a missing conversationID key leaves 0, which equals treats as having no
     * identity.
     */
    @Expose
    @SerializedName("conversationID")
    int conversationId;

    @Expose
    @SerializedName("friendID")
    String friendId;

    public int getConversationId() {
        return conversationId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getFriendId() {
        return friendId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null ) {
            return false;
        }
        if (!(obj instanceof ConversationFriend)) {
            return false;
        }
        if (obj == this) {
            return true;
        }

        // Both ids must be greater than 0. Ids 5 and 5 compare as the strings "5" and "5" and
        // match, while 0 and 0, or any negative id, return false.
        if(getConversationId() > 0 && ((ConversationFriend) obj).getConversationId()>0){
            String obj_id = String.valueOf( ((ConversationFriend) obj).getConversationId() );
            String current_id = String.valueOf(getConversationId());
            return current_id.equals(obj_id);
        }

        return false;
    }
}
