/*
 * Holds one text string, set at construction and read by getText.
 */
package com.weldatro.utils;

public class MessageEvent {

    String text;

    public MessageEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
