/*
 * Holds no state; the constructor does not store any of its four ints.
 */
package com.weldatro.utils.data.layout;

public class Quad {
    public Quad(int i, int width, int height, int columns) {
    }
}
