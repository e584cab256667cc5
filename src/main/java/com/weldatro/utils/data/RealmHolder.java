/*
 * Wraps one Conversation from the Realm package, a separate type from the model Conversation.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.Conversation;

public class RealmHolder {
    public Conversation item;

    public RealmHolder(Conversation item1) {
        this.item = item1;
    }
}
