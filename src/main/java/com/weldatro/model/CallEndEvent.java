package com.weldatro.model;

/**
 * Posted when a call-ended push arrives: who left (user ids), whether that was the caller, and
 * the push sender's id.
 */
public class CallEndEvent {

    /**
     * All ids arrive in one string, not a list. endedByCaller is boxed and may be null.
     */
    public String userIds;

    public Boolean endedByCaller;

    public String senderId;

    public CallEndEvent(String userIds, Boolean endedByCaller, String senderId) {
        this.userIds = userIds;
        this.endedByCaller = endedByCaller;
        this.senderId = senderId;
    }
}
