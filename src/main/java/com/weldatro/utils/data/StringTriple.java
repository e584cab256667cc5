package com.weldatro.utils.data;

/** Carries no data; the constructor arguments are ignored. */
public class StringTriple {
    /**
     * All three arguments are discarded, so instances carry no state.
     */
    public StringTriple(String message, String sender, String s) {
    }
}
