package com.weldatro.utils;

/**
 * Event carrying one boolean flag.
 */
public class FlagHolder {

    /**
     * A class of its own, so EventBus subscribers of the other flag events do not receive it.
     */
    public boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
