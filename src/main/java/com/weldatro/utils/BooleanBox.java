package com.weldatro.utils;

/**
 * Event carrying one boolean flag.
 */
public class BooleanBox {

    /**
     * Public and mutable, so a change made by one subscriber is seen by later subscribers of the
     * same post.
     */
    public boolean value;

    public BooleanBox(boolean value) {
        this.value = value;
    }
}
