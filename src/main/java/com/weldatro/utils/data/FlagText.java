/*
 * Pairs a string with a boolean flag, both set by the constructor.
 */
package com.weldatro.utils.data;

public class FlagText {
    public String text;
    public boolean enabled;

    public FlagText(String message, boolean enabled1) {
        this.text = message;
        this.enabled = enabled1;
    }
}
