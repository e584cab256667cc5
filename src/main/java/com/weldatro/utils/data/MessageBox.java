/*
 * Mutable wrapper around one RealmChatMessage, set by the constructor.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public class MessageBox {
    public RealmChatMessage message;

    public MessageBox(RealmChatMessage message1) {
        this.message = message1;
    }
}
