/*
 * An immutable record of a chat status change. It holds the stored message together with its
 * message, user and conversation ids, its upload status and a delivered flag, all of which are
 * fixed when it is built.
 */
package com.weldatro.utils.events;

import com.weldatro.Realm.RealmChatMessage;

/**
 * EventBus event posted when a stored message was marked delivered or read.
 */
public class ChatEventListener {
    private final RealmChatMessage message;
    private final String messageId;
    private final String userId;
    private final String conversationId;
    private final String uploadingStatus;
    private final boolean delivered;

    public ChatEventListener(RealmChatMessage message, String messageId, String userId, String conversationId,
                             String uploadingStatus, boolean delivered) {
        this.message = message;
        this.messageId = messageId;
        this.userId = userId;
        this.conversationId = conversationId;
        this.uploadingStatus = uploadingStatus;
        this.delivered = delivered;
    }
}
