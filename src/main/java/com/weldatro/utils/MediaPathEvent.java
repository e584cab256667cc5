/*
 * Pairs a text string with an integer count in two public fields.
 */
package com.weldatro.utils;

public class MediaPathEvent {

    public String text;

    public int count;

    public MediaPathEvent(String text, int count) {
        this.text = text;
        this.count = count;
    }
}
