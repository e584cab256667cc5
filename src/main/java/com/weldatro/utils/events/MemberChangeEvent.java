package com.weldatro.utils.events;

import com.weldatro.Realm.RealmChatMessage;

/**
 * A group membership change: the group event message and its action code ("4" members added,
 * "5" a member removed, "2" the current user left).
 */
public class MemberChangeEvent {

    public RealmChatMessage message;

    /**
     * Kept as text, so compare with equals, as in "4".equals(action).
     */
    public String action;

    public MemberChangeEvent(RealmChatMessage message, String action) {
        this.message = message;
        this.action = action;
    }
}
