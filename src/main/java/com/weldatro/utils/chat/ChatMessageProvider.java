/*
 * Declares one accessor whose return type is a RealmChatMessage.
 */
package com.weldatro.utils.chat;

import com.weldatro.Realm.RealmChatMessage;

public class ChatMessageProvider {
    public RealmChatMessage getChatMessage()
    {
        throw null;
    }
}
