package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.UserAccount;

import java.util.List;

/** Only the message is kept; the other constructor arguments are ignored. */
public class ChatMessageHolder {
    public RealmChatMessage message;

    /**
     * The accounts list, tag and owned flag are dropped; only the message reference survives.
     */
    public ChatMessageHolder(RealmChatMessage message, List<UserAccount> userAccounts, String tag, boolean owned) {
        this.message = message;
    }
}
