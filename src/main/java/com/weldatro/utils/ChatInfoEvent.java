/*
 * Holds a ConversationData in a public field, assigned by the constructor.
 */
package com.weldatro.utils;

import com.weldatro.model.ConversationData;

public class ChatInfoEvent {
    public ConversationData model;

    public ChatInfoEvent(ConversationData conversationData) {
        this.model = conversationData;
    }
}
