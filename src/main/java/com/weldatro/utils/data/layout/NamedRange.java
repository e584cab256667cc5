/*
 * Holds no state; the constructor does not store any of its arguments.
 */
package com.weldatro.utils.data.layout;

public class NamedRange {
    public NamedRange(String entry, int seconds, int position) {
    }
}
