/*
 * Callback receiving a string paired with an int gender value.
 */
package com.weldatro.utils;

public interface SelectionListener {
    void onPairReceived(String str, int gender);
}
