package com.weldatro.utils;

/**
 * Event telling whether a permission-guarded feature is enabled.
 */
public class EnabledHolder {

    /**
     * Public and mutable, so a change made by one subscriber is seen by later subscribers.
     */
    public boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
