/*
 * Holds one string; the constructor always overwrites the empty default.
 */
package com.weldatro.utils.data;

public class TextHolder {
    public String text = "";

    public TextHolder(String text) {
        this.text = text;
    }
}
