/*
 * Holds no state; the constructor does not store its two ints.
 */
package com.weldatro.utils.data.layout;

public class IntPair {
    public IntPair(int cols, int rowCount) {

    }
}
