/*
 * Callback that receives a list of ConversationMessage2 together with a conversation id string.
 */
package com.weldatro.utils.data;

import com.weldatro.model.ConversationMessage2;

import java.util.List;

public interface MessagesCallback {
    void onMessagesReady(List<ConversationMessage2> model, String conversationId);
}
