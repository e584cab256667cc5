/*
 * Carries a single float progress value, read back through getValue.
 */
package com.weldatro.utils;

public class BackupProgressEvent {

    float value;

    public BackupProgressEvent(float value) {
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }

}
