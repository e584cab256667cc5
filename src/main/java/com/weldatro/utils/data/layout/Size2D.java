/*
 * Holds no state; the constructor does not store its width or height.
 */
package com.weldatro.utils.data.layout;

public class Size2D {
    public Size2D(int width, int height) {
    }
}
