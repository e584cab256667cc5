package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.UserAccount;

import java.util.List;

/** A chat message that just arrived, with its key and the conversation's participants. */
public class ChatMessageHolder {
    public RealmChatMessage message;
    public List<UserAccount> participants;
    public String key;

    /**
     * The owned flag is not kept.
     */
    public ChatMessageHolder(RealmChatMessage message, List<UserAccount> userAccounts, String tag, boolean owned) {
        this.message = message;
        this.participants = userAccounts;
        this.key = tag;
    }
}
