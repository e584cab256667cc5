/*
 * Wraps one string in a public field set by the constructor.
 */
package com.weldatro.utils.data;

public class StringHolder {
    public String text;

    public StringHolder(String message) {
        this.text = message;
    }
}
