package com.weldatro.utils;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.UserAccount;

import java.util.List;

/**
 * A chat message that just arrived, with its conversation key and participants.
 */
public class NewMessageEvent {

    public RealmChatMessage message;

    public String key;

    public List<UserAccount> participants;

    public NewMessageEvent(RealmChatMessage message, String key, List<UserAccount> participants) {
        this.message = message;
        this.key = key;
        this.participants = participants;
    }
}
