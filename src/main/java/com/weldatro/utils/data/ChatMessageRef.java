/*
 * Holds one RealmChatMessage; with no constructor, the field starts null.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public class ChatMessageRef {
    public RealmChatMessage message;
}
