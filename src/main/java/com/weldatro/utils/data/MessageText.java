/*
 * Pairs a RealmChatMessage with a string; the constructor takes the message first, then the text.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public class MessageText {
    public String text;

    public RealmChatMessage message;

    public MessageText(RealmChatMessage message1, String s) {
        this.message = message1;

        this.text = s;
    }
}
