package com.weldatro.utils.data;

import com.weldatro.Realm.Conversation;

/**
 * An action chosen on a conversation: the conversation, the action code, the screen it is meant
 * for and where it came from.
 */
public class ConversationSelectedEvent {
    public Conversation conversation;
    public String action;
    public String screen;
    public String source;

    /**
     * Stored as given with no checks, so a subscriber must allow for null in any field.
     */
    public ConversationSelectedEvent(Conversation conversation, String action, String screen, String source) {
        this.conversation = conversation;
        this.action = action;
        this.screen = screen;
        this.source = source;
    }
}
