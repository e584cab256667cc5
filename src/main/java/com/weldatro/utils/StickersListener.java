/*
 * Callback with one no-argument refresh method that returns nothing.
 */
package com.weldatro.utils;

public interface StickersListener {
    void refresh();
}
