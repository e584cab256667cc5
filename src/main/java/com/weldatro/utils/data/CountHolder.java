/*
 * Mutable box for one Integer, which may be null.
 */
package com.weldatro.utils.data;

public class CountHolder {
    public Integer value;

    public CountHolder(Integer total) {
        this.value = total;
    }
}
