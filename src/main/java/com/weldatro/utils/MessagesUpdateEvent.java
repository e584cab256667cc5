/*
 * Wraps a ConversationData in a public field set by the constructor.
 */
package com.weldatro.utils;

import com.weldatro.model.ConversationData;

public class MessagesUpdateEvent {
    public ConversationData model;

    public MessagesUpdateEvent(ConversationData conversationData) {
        this.model = conversationData;
    }
}
