package com.weldatro.utils;

import com.weldatro.model.PendingMessage;

/**
 * Resend request for an audio, image, document or gif message: the media uri, the message type
 * and the message to send again.
 */
public class LabeledText {

    public String uri;

    public String messageType;

    public PendingMessage message;

    /**
     * Stores all three values as given, with no null check.
     */
    public LabeledText(String uri, String messageType, PendingMessage message) {
        this.uri = uri;
        this.messageType = messageType;
        this.message = message;
    }
}
