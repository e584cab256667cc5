package com.weldatro.utils.data;

/** Only the last constructor argument is kept. */
public class TextPayload {
    public String text;

    /**
     * Mime, custom, message, sender name and id are all dropped here.
     */
    public TextPayload(String mime, String custom, String message, String sender_name, String id, String text) {
        this.text = text;
    }
}
