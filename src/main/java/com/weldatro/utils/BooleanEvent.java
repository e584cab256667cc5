package com.weldatro.utils;

/**
 * Event carrying one boolean flag.
 */
public class BooleanEvent {

    /**
     * A class of its own, so EventBus subscribers of BooleanBox do not receive it.
     */
    public boolean value;

    public BooleanEvent(boolean value) {
        this.value = value;
    }
}
