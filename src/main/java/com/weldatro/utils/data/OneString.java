/*
 * Holds no state; the constructor does not store its string argument.
 */
package com.weldatro.utils.data;

public class OneString {
    public OneString(String message) {
    }
}
