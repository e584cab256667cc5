package com.weldatro.utils;

/**
 * Event carrying one string value.
 */
public class StringHolder {

    public String value;

    /**
     * Stores the value as given, and it may be null.
     */
    public StringHolder(String value) {
        this.value = value;
    }
}
