/*
 * Callback that reports a loading state as an int.
 */
package com.weldatro.utils;

public interface StickersLoadListener {
    void onValue(int state);
}
