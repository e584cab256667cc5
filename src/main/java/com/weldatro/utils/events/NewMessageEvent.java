package com.weldatro.utils.events;

import com.weldatro.model.Conversation;

/**
 * Event naming the conversation that received a new message.
 */
public class NewMessageEvent {

    /**
     * The model Conversation, not the com.weldatro.Realm.Conversation that other events carry.
     */
    private final Conversation conversation;

    public NewMessageEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
