package com.weldatro.model;

/**
 * State of the RTC session: the joined channel and the local user's uid.
 */
public class CallData {

    public String channel;

    /**
     * Set by AgoraEventConfig on a successful join; 0 until the first join.
     */
    public int uid;

    /**
     * Forgets the channel after leaving it; the uid stays.
     */
    public void reset() {
        channel = null;
    }
}
