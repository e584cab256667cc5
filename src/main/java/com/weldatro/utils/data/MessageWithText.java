/*
 * Pairs a RealmChatMessage with a string; the constructor's title argument becomes text.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public class MessageWithText {
    public RealmChatMessage message;
    public String text;

    public MessageWithText(RealmChatMessage message, String title) {
        this.message = message;
        this.text = title;
    }
}
