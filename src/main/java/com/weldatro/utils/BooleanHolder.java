/*
 * Wraps a Boolean in a public mutable field, which may hold null.
 */
package com.weldatro.utils;

public class BooleanHolder {
    public Boolean value;

    public BooleanHolder(Boolean value) {
        this.value = value;
    }
}
