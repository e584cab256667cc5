/*
 * Wraps one string in a public field set by the constructor.
 */
package com.weldatro.utils.data;

public class StringBox {
    public String text;

    public StringBox(String message) {
        this.text = message;
    }
}
