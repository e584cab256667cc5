/*
 * Pairs a RealmChatMessage with a string; the constructor takes the message first and the text
 * second.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public class ChatMessageText {
    public String text;

    public RealmChatMessage message;

    public ChatMessageText(RealmChatMessage realmChatMessage, String text2) {

        this.message = realmChatMessage;

        this.text = text2;
    }
}
