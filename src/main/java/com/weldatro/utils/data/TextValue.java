/*
 * Wraps one string; the constructor's name argument becomes text.
 */
package com.weldatro.utils.data;

public class TextValue {
    public String text;

    public TextValue(String name) {
        this.text = name;
    }
}
