package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

/** Keeps the first and third text arguments and the chat message. */
public class TextPairMessage {
    public String first;
    public String second;
    public RealmChatMessage message;

    /**
     * Mime goes into first and the third string into second; custom is dropped.
     */
    public TextPairMessage(String mime, String custom, String message, RealmChatMessage id) {
        this.first = mime;
        this.second = message;
        this.message = id;
    }
}
