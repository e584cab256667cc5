/*
 * Holds one string; the constructor always overwrites the empty default.
 */
package com.weldatro.utils.data;

public class DefaultText {
    public String text = "";

    public DefaultText(String text2) {
        this.text = text2;
    }
}
