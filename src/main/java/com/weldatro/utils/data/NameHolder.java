package com.weldatro.utils.data;

/** Only the last constructor argument is kept. */
public class NameHolder {
    public String text;

    /**
     * Message and sender are dropped; only the third argument becomes text.
     */
    public NameHolder(String message, String sender, String s) {
        this.text = s;
    }
}
