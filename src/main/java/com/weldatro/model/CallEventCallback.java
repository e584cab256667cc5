/*
 * Declares six callbacks: onUpdate, onRefresh and four onEvent overloads that differ only in
 * argument types.
 */
package com.weldatro.model;

public interface CallEventCallback {
    void onUpdate(int code, int token);
    void onRefresh();
    void onEvent(int type, int status, int extra, int value);
    void onEvent(int type, Object... packageNameBytes);
    void onEvent(String text, int value, int extra);
    void onEvent(int type, int value);
}
