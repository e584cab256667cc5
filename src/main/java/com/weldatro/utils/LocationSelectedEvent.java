package com.weldatro.utils;

import com.weldatro.model.Conversation;

/**
 * Posted when a place is picked to send as a location message in a conversation.
 */
public class LocationSelectedEvent {

    public Conversation conversation;

    /**
     * These are boxed Doubles, so either coordinate may be null. Unboxing a null one throws
     * NullPointerException.
     */
    public Double latitude;

    public Double longitude;

    public String locality;

    public String address;

    public LocationSelectedEvent(Conversation conversation, Double latitude, Double longitude, String locality, String address) {
        this.conversation = conversation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.locality = locality;
        this.address = address;
    }
}
