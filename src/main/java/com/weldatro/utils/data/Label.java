/*
 * Wraps one string in a public field set by the constructor.
 */
package com.weldatro.utils.data;

public class Label {

    public String text;

    public Label(String text) {
        this.text = text;
    }
}
