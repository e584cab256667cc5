/*
 * Callback that is told which int index was selected.
 */
package com.weldatro.utils;

public interface ProfileListener {
    void onIndexSelected(int index);
}
