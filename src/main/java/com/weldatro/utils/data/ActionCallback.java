/*
 * Callback with one method, execute2, that takes no arguments and returns nothing.
 */
package com.weldatro.utils.data;

public interface ActionCallback {
    void execute2();
}
