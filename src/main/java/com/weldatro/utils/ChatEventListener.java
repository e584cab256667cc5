/*
 * Callback that receives a chat message together with its timestamp and channel id.
 */
package com.weldatro.utils;

import com.weldatro.Realm.RealmChatMessage;

public interface ChatEventListener {
    void onMessageReceived(long timeStamp, RealmChatMessage realmChatMessage, String channelId);
}
