/*
 * Mutable box for one nullable Integer, set by the constructor.
 */
package com.weldatro.utils.data;

public class IntegerHolder {
    public Integer value;

    public IntegerHolder(Integer value) {
        this.value = value;
    }
}
