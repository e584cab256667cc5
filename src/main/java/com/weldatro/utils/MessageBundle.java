/*
 * Plain data holder: all eight fields are public and mutable, and only the constructor sets them,
 * so readers take values straight from the object.
 */
package com.weldatro.utils;

import com.weldatro.model.Conversation;
import com.weldatro.model.MediaFileInfo;
import com.weldatro.model.PendingMessage;

/**
 * Resend request for a video message, with everything needed to upload it again.
 */
public class MessageBundle {

    public Conversation conversation;

    public String caption;

    public Integer messageId;

    public String thumbnail;

    public String mediaLocal;

    public String messageType;

    public PendingMessage message;

    public MediaFileInfo fileInfo;

    /**
     * Arguments map one to one onto the fields in the declared order; four of them are Strings, so
     * swapping caption, thumbnail, mediaLocal or messageType still compiles.
     */
    public MessageBundle(Conversation conversation, String caption, Integer messageId, String thumbnail,
                         String mediaLocal, String messageType, PendingMessage message, MediaFileInfo fileInfo) {
        this.conversation = conversation;
        this.caption = caption;
        this.messageId = messageId;
        this.thumbnail = thumbnail;
        this.mediaLocal = mediaLocal;
        this.messageType = messageType;
        this.message = message;
        this.fileInfo = fileInfo;
    }
}
