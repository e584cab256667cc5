/*
 * Pairs a RealmChatMessage with a Profile stored in model; the constructor sets both, and both
 * stay publicly writable afterwards.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.model.Profile;

public class MessageWithModel {
    public RealmChatMessage message;
    public Profile model;

    public MessageWithModel(RealmChatMessage message1, Profile representedUser) {
        this.message = message1;
        this.model = representedUser;
    }
}
