/*
 * Groups a chat message, a list of reply accounts and a text in public fields.
 */
package com.weldatro.utils;

import com.weldatro.Realm.RealmChatMessage;
import com.weldatro.Realm.UserAccount;

import java.util.List;

public class ChatMessageHolder {
    public RealmChatMessage message;
    public List<UserAccount> replies;
    public String text;
}
