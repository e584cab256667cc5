package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

/** Keeps the second text argument and the chat message. */
public class TextMessage {
    public String text;
    public RealmChatMessage message;

    /**
     * Keeps the second string and the message; mime and custom are dropped.
     */
    public TextMessage(String mime, String message, String custom, RealmChatMessage id) {
        this.text = message;
        this.message = id;
    }
}
