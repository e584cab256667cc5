/*
 * Callback that receives one RealmChatMessage through onMessage.
 */
package com.weldatro.utils.data;

import com.weldatro.Realm.RealmChatMessage;

public interface ChatMessageCallback {
    void onMessage(RealmChatMessage item);
}
